/*
 * Rebuilds a TupleParcelable from a Parcel by reading tagged fields up to the object's end
 * position.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new TupleParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        String str = null;
        int i2 = 0;
        // Fields may arrive in any order. Tags 1 and 3 fill the two ints and tag 2 the string, a
        // repeated tag keeps its last value, absent fields stay 0 or null, and unknown tags are
        // skipped.
        while (parcel.dataPosition() < end) {
            int readHeader = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(readHeader)) {
                case 1:
                    i = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    i2 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new TupleParcelable(i, str, i2);
    }
}
