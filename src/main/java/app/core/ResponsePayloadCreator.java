package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponsePayloadCreator implements Parcelable.Creator<ResponsePayload> {
    @Override
    public ResponsePayload[] newArray(int size) {
        return new ResponsePayload[size];
    }

    @Override
    public ResponsePayload createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        IBinder accountAccessor = null;
        ConnectionResult connectionResult = null;
        boolean saveDefaultAccount = false;
        boolean isFromCrossClientAuth = false;
        while (parcel.dataPosition() < end) {
            int field = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(field)) {
                case 1:
                    versionCode = ParcelReader.readIntValue(parcel, field);
                    break;
                case 2:
                    accountAccessor = ParcelReader.readBinder(parcel, field);
                    break;
                case 3:
                    connectionResult = ParcelReader.createParcelable(parcel, field, ConnectionResult.CREATOR);
                    break;
                case 4:
                    saveDefaultAccount = ParcelReader.readBoolean(parcel, field);
                    break;
                case 5:
                    isFromCrossClientAuth = ParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ResponsePayload(versionCode, accountAccessor, connectionResult, saveDefaultAccount, isFromCrossClientAuth);
    }
}
