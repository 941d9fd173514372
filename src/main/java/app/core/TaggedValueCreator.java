package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link TaggedValue} from the fields that its writeToParcel wrote. */
public final class TaggedValueCreator implements Parcelable.Creator<TaggedValue> {
    @Override
    public final TaggedValue createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int value = 0;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    value = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    label = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new TaggedValue(value, label);
    }

    @Override
    public final TaggedValue[] newArray(int size) {
        return new TaggedValue[size];
    }
}
