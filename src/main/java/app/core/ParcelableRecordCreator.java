/*
 * Rebuilds a ParcelableIntRecord from a parcel laid out as a sized object of tagged fields. Tags 2
 * to 7 fill six ints, tag 8 a boolean and tag 9 a string, and any other tag is skipped. Fields may
 * arrive in any order, and absent ones keep 0, false or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Holds the parcel position where this object's fields end; the loop keeps reading headers
        // until it reaches that position.
        int validateObjectHeader = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean z = false;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(readHeader)) {
                case 2:
                    i = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 3:
                    i2 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 4:
                    i3 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 5:
                    i4 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 6:
                    i5 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 7:
                    i6 = ParcelReader.readIntValue(parcel, readHeader);
                    break;
                case 8:
                    z = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 9:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown tags lets parcels that carry extra fields still be read.
                    ParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the end position before the record is built.
        ParcelReader.assertAtPosition(parcel, validateObjectHeader);
        return new ParcelableIntRecord(i, i2, i3, i4, i5, i6, z, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableIntRecord[i];
    }
}
