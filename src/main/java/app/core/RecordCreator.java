/*
 * Rebuilds a BeaconRecord from a parcel by reading tagged fields until the object's end position
 * and then passing them to the constructor. newArray gives the Parcelable framework typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordCreator implements Parcelable.Creator {
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        // A field that is missing from the parcel keeps its default here: null, zero or false.
        String string = null;
        double dDoubleHeader = 0.0d;
        byte[] bArrByteArrayHeader = null;
        String strStringHeader = null;
        long jLongHeader = 0;
        int i = 0;
        int i2 = 0;
        boolean zBooleanHeader = false;
        // readObjectEnd gives the parcel position where this object's fields stop. The loop reads
        // one header per field until that position is reached.
        int iObjectEnd = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < iObjectEnd) {
            int iReadHeader = ParcelReader.readInt(parcel);
            // The header's type tag picks the target. Tags 2 and 6 both hold strings and 8 and 9
            // both hold ints, so only the argument order in the constructor call tells them apart.
            // A repeated tag overwrites the earlier value.
            switch (ParcelReader.getTypeTag(iReadHeader)) {
                case 2:
                    string = ParcelReader.readString(parcel, iReadHeader);
                    continue;
                case 3:
                    jLongHeader = ParcelReader.readLong(parcel, iReadHeader);
                    continue;
                case 4:
                    zBooleanHeader = ParcelReader.readBoolean(parcel, iReadHeader);
                    continue;
                case 5:
                    dDoubleHeader = ParcelReader.readDouble(parcel, iReadHeader);
                    continue;
                case 6:
                    strStringHeader = ParcelReader.readString(parcel, iReadHeader);
                    continue;
                case 7:
                    bArrByteArrayHeader = ParcelReader.readByteArray(parcel, iReadHeader);
                    continue;
                case 8:
                    i = ParcelReader.readIntValue(parcel, iReadHeader);
                    continue;
                case 9:
                    i2 = ParcelReader.readIntValue(parcel, iReadHeader);
                    continue;
                default:
                    // Fields with unknown tags are skipped by their declared size, so the fields
                    // after them still line up.
                    ParcelReader.skipField(parcel, iReadHeader);
                    continue;
            }
        }
        // Checks that reading ended exactly at the object's end position.
        ParcelReader.assertAtPosition(parcel, iObjectEnd);
        return new BeaconRecord(string, jLongHeader, zBooleanHeader, dDoubleHeader, strStringHeader, bArrByteArrayHeader, i, i2);
    }

    @Override 
    public final Object[] newArray(int i) {
        return new BeaconRecord[i];
    }
}
