/*
 * Rebuilds a FieldDescriptor2 from a Parcel. It reads the object's end offset, loops over tagged
 * fields storing each recognised tag in a local, skips the others, and finally checks that reading
 * stopped exactly at the end. Fields absent from the parcel keep their defaults of 0, false or
 * null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new FieldDescriptor2[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset bounds the loop to this object's fields.
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        boolean z = false;
        int i2 = 0;
        boolean z2 = false;
        int i3 = 0;
        int i4 = 0;
        String str = null;
        String str2 = null;
        ConverterWrapper payload = null;
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            // Tags 1, 2, 4 and 7 are ints, 3 and 5 are booleans, 6 and 8 are strings, and 9 is a
            // nested ConverterWrapper. A repeated tag overwrites the earlier value.
            switch (ParcelReader.getTypeTag(readInt)) {
                case 1:
                    i = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 2:
                    i3 = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 3:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    i2 = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 5:
                    z2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    i4 = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 9:
                    payload = ParcelReader.readParcelable(parcel, readInt, ConverterWrapper.CREATOR);
                    break;
                default:
                    // Unknown tags are skipped, so a parcel with extra fields can still be read.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        // Constructor order differs from tag order: tag 2's int comes second, ahead of tag 3's
        // boolean.
        return new FieldDescriptor2<>(i, i3, z, i2, z2, str, i4, str2, payload);
    }
}
