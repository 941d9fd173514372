package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult2Creator implements Parcelable.Creator<ParcelableResult2> {
    @Override
    public ParcelableResult2[] newArray(int size) {
        return new ParcelableResult2[size];
    }

    @Override
    public ParcelableResult2 createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int statusCode = 0;
        ConnectionResult status = null;
        ResponsePayload payload = null;
        while (parcel.dataPosition() < end) {
            int field = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(field)) {
                case 1:
                    statusCode = ParcelReader.readIntValue(parcel, field);
                    break;
                case 2:
                    status = ParcelReader.createParcelable(parcel, field, ConnectionResult.CREATOR);
                    break;
                case 3:
                    payload = ParcelReader.createParcelable(parcel, field, ResponsePayload.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableResult2(statusCode, status, payload);
    }
}
