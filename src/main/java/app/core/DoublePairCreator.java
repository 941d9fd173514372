/*
 * Rebuilds a DoublePair from a Parcel by walking tagged fields up to the object's end position.
 * Tag 2 fills the first double, tag 3 the second, and any other tag is skipped. A field absent
 * from the parcel stays 0.0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoublePairCreator implements Parcelable.Creator<DoublePair> {
    @Override
    public final DoublePair[] newArray(int i) {
        return new DoublePair[i];
    }

    @Override
    public final DoublePair createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        // A repeated tag overwrites the earlier value, so its last occurrence wins.
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            int typeTag = ParcelReader.getTypeTag(readInt);
            if (typeTag == 2) {
                d = ParcelReader.readDouble(parcel, readInt);
            } else if (typeTag != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                d2 = ParcelReader.readDouble(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the end position recorded at the start.
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new DoublePair(d, d2);
    }
}
