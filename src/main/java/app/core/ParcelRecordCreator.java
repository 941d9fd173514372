/*
 * Rebuilds a ParcelRecord from a Parcel by reading tagged fields up to the object's end position.
 * It keeps two strings and an int, chosen by type tag, and skips any other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        int tag, typeTag, endObjectPos;
        String fieldString_0 = null;
        String fieldString_1 = null;
        int fieldInt = 0;
        endObjectPos = ParcelReader.readObjectEnd(source);
        // Field order in the parcel doesn't matter; each type tag picks a slot, and a repeated tag
        // overwrites the earlier value.
        while (source.dataPosition() < endObjectPos) {
            tag = ParcelReader.readInt(source);
            typeTag = ParcelReader.getTypeTag(tag);
            switch (typeTag) {
                default:
                    ParcelReader.skipField(source, tag);
                    break;
                case 3:
                    fieldString_1 = ParcelReader.readString(source, tag);
                    break;
                case 2:
                    fieldString_0 = ParcelReader.readString(source, tag);
                    break;
                case 4:
                    fieldInt = ParcelReader.readIntValue(source, tag);
                    break;
            }
        }
        // The final position is checked against endObjectPos; fields never seen stay null or 0 in
        // the record.
        ParcelReader.assertAtPosition(source, endObjectPos);
        return new ParcelRecord(fieldString_0, fieldString_1, fieldInt);
    }

    @Override
    public final Object[] newArray(final int len) {
        return new ParcelRecord[len];
    }
}
