/*
 * Rebuilds a StringPair from a Parcel by walking tagged fields up to the object's recorded end. It
 * keeps the strings tagged 2 and 3 and skips every other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so fields are read only while the parcel
        // position is before it.
        int validateObjectHeader = ParcelReader.readObjectEnd(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readInt(parcel);
            // Tag 2 fills the first constructor argument and tag 3 the second. An absent tag
            // leaves its string null, and a repeated tag keeps the last value read.
            switch (ParcelReader.getTypeTag(readInt)) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading, including skipped fields, stopped exactly at the recorded end.
        ParcelReader.assertAtPosition(parcel, validateObjectHeader);
        return new StringPair(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
