package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link StringParcelable} from the fields that its writeToParcel wrote. */
public final class StringParcelableCreator implements Parcelable.Creator<StringParcelable> {
    @Override
    public final StringParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    value = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new StringParcelable(value);
    }

    @Override
    public final StringParcelable[] newArray(int size) {
        return new StringParcelable[size];
    }
}
