package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ParcelableStringPair} from the fields that its writeToParcel wrote. */
public final class ParcelableStringPairCreator implements Parcelable.Creator<ParcelableStringPair> {
    @Override
    public final ParcelableStringPair createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    second = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableStringPair(first, second);
    }

    @Override
    public final ParcelableStringPair[] newArray(int size) {
        return new ParcelableStringPair[size];
    }
}
