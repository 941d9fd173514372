/*
 * Rebuilds a ResultState from a Parcel by reading tagged fields up to the object's end offset,
 * skipping tags it does not know, then checking the final position. Fields absent from the parcel
 * stay 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimingCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ResultState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            int typeTag = ParcelReader.getTypeTag(readInt);
            // The nested checks act as a switch on the tag: 1 sets the first int, 2 and 3 set the
            // two floats, 4 sets the second int, and any other tag is skipped. A repeated tag
            // overwrites the earlier value.
            if (typeTag != 1) {
                if (typeTag != 2) {
                    if (typeTag != 3) {
                        if (typeTag != 4) {
                            ParcelReader.skipField(parcel, readInt);
                        } else {
                            i2 = ParcelReader.readIntValue(parcel, readInt);
                        }
                    } else {
                        f2 = ParcelReader.readFloat(parcel, readInt);
                    }
                } else {
                    f = ParcelReader.readFloat(parcel, readInt);
                }
            } else {
                i = ParcelReader.readIntValue(parcel, readInt);
            }
        }
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        // Arguments follow tag order: tag 1's int, tag 2's float, tag 3's float, then tag 4's int.
        return new ResultState(i, f, f2, i2);
    }
}
