/*
 * Rebuilds a StatusResult2 from a Parcel by walking tagged fields up to the object's end: tag 2 is
 * the int, tag 3 the string, and others are skipped. Absent fields stay 0 and null, and a repeated
 * tag keeps its last value.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator3 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new StatusResult2[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            int typeTag = ParcelReader.getTypeTag(readInt);
            if (typeTag == 2) {
                i = ParcelReader.readIntValue(parcel, readInt);
            } else if (typeTag != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new StatusResult2(i, str);
    }
}
