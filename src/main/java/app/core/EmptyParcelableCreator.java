/*
 * Builds a ParcelableResult4 from a Parcel without keeping any values. Each field up to the
 * object's end is skipped, the end position is checked, and a new instance is returned.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ParcelableResult4[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            // The tag is read but not used; each field is skipped whatever its tag.
            ParcelReader.getTypeTag(readInt);
            ParcelReader.skipField(parcel, readInt);
        }
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new ParcelableResult4();
    }
}
