/*
 * Rebuilds ParcelableItem objects from a Parcel by reading tagged fields until the end of the
 * object's data, and creates arrays of that type.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // readObjectEnd gives the position just past this object's data, and the loop reads field
        // headers until it reaches that position.
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        int firstValue = 0;
        String text = null;
        int thirdValue = 0;
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            // Tags 1 and 3 fill the two int values and tag 2 fills the string. Any other tag goes
            // to skipField, and absent fields keep 0 or null. For example, a parcel with only tag
            // 2 gives ParcelableItem(0, text, 0).
            int typeTag = ParcelReader.getTypeTag(readInt);
            if (typeTag == 1) {
                firstValue = ParcelReader.readIntValue(parcel, readInt);
            } else if (typeTag != 2) {
                if (typeTag != 3) {
                    ParcelReader.skipField(parcel, readInt);
                } else {
                    thirdValue = ParcelReader.readIntValue(parcel, readInt);
                }
            } else {
                text = ParcelReader.readString(parcel, readInt);
            }
        }
        // After the loop, checks that the read position equals the recorded end.
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new ParcelableItem(firstValue, text, thirdValue);
    }
}
