/*
 * Rebuilds a SyncStatus from a Parcel of tagged fields: tag 2 is read as an int and tag 3 as a
 * boolean, other tags are skipped, and missing fields default to 0 and false. Reading stops at the
 * object's end position.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int n) {
        return new SyncStatus[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectEnd(parcel);
        int field2 = 0;
        boolean field3 = false;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                default: {
                    // Skipping by header keeps parsing aligned on the next field.
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case 2: {
                    field2 = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                case 3: {
                    field3 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new SyncStatus(field2, field3);
    }
}
