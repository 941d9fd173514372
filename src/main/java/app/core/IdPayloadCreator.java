package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link IdPayload} from the fields that its writeToParcel wrote. */
public final class IdPayloadCreator implements Parcelable.Creator<IdPayload> {
    @Override
    public final IdPayload createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int id = 0;
        AccountRequest payload = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    id = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    payload = ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new IdPayload(id, payload);
    }

    @Override
    public final IdPayload[] newArray(int size) {
        return new IdPayload[size];
    }
}
