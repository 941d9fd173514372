/*
 * Rebuilds a ParcelableInt from a parcel laid out as tagged fields, reading the int field and
 * skipping fields of any other tag.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueCreator
implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Creates typed arrays of ParcelableInt, so arrays built by the framework hold that class.
        return new ParcelableInt[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The object's end position is read first, and the loop below stays within it.
        int end = ParcelReader.readObjectEnd(parcel);
        int value = 0;
        // Fields with tag 1 supply the value, and every other field is skipped. When tag 1 appears
        // more than once, the last one wins. When it is missing, the value stays 0.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            if (ParcelReader.getTypeTag(header) != 1) {
                ParcelReader.skipField(parcel, header);
                continue;
            }
            value = ParcelReader.readIntValue(parcel, header);
        }
        // This checks that reading stopped exactly at the object's end before the result is built.
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableInt(value);
    }
}
