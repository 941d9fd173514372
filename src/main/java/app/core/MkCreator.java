/*
 * Rebuilds an MkModel from a Parcel by reading tagged fields until the position reported by
 * readObjectEnd.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class MkCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new MkModel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            // Tag 2 fills the first constructor argument and tag 3 the second; a tag that never
            // appears leaves its argument null.
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Fields with any other tag are skipped so the loop still advances toward end.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Called with the same end the loop used, after reading stops.
        ParcelReader.assertAtPosition(parcel, end);
        return new MkModel(str, str2);
    }
}
