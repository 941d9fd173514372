package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link SightingKey} from the fields that its writeToParcel wrote. */
public final class SightingKeyCreator implements Parcelable.Creator<SightingKey> {
    @Override
    public final SightingKey createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean enabled = false;
        long endTime = 0L;
        long startTime = 0L;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    endTime = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    startTime = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new SightingKey(enabled, startTime, endTime);
    }

    @Override
    public final SightingKey[] newArray(int size) {
        return new SightingKey[size];
    }
}
