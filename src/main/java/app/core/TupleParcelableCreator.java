package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link TupleParcelable} from the fields that its writeToParcel wrote. */
public final class TupleParcelableCreator implements Parcelable.Creator<TupleParcelable> {
    @Override
    public final TupleParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        String label = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    version = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    label = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    code = ParcelReader.readIntValue(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new TupleParcelable(version, label, code);
    }

    @Override
    public final TupleParcelable[] newArray(int size) {
        return new TupleParcelable[size];
    }
}
