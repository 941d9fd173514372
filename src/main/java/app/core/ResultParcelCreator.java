/*
 * Rebuilds a StringArrayParcel from a Parcel by reading tagged fields up to the object's end
 * position. Type 2 sets the int, type 3 sets the string array, and unknown tags are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StringArrayParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readObjectEnd(parcel);
        // Fields missing from the parcel leave these at 0 and null.
        int i = 0;
        String[] strArr = null;
        while (parcel.dataPosition() < validate) {
            int tag = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(tag)) {
                case 2:
                    i = ParcelReader.readIntValue(parcel, tag);
                    break;
                case 3:
                    strArr = ParcelReader.readStringArray(parcel, tag);
                    break;
                default:
                    ParcelReader.skipField(parcel, tag);
                    break;
            }
        }
        // Confirms the reads ended exactly at the recorded end position.
        ParcelReader.assertAtPosition(parcel, validate);
        return new StringArrayParcel(i, strArr);
    }
}
