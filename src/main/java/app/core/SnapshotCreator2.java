/*
 * Rebuilds SnapshotValue objects from a parcel made of tagged fields inside a length header. It
 * reads headers until the recorded end position and branches on each field id. Ids 1 and 2 are
 * ints, id 3 is a Bundle, and any other id is skipped.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SnapshotCreator2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SnapshotValue[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        Bundle bundle = null;
        // A field missing from the parcel keeps its default of 0 or null.
        int secondValue = 0;
        int firstValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            int fieldId = ParcelReader.getTypeTag(header);
            if (fieldId == 1) {
                firstValue = ParcelReader.readIntValue(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Skipping an unknown field moves the position to the next header, so the loop
                    // stays aligned.
                    ParcelReader.skipField(parcel, header);
                } else {
                    bundle = ParcelReader.readBundle(parcel, header);
                }
            } else {
                secondValue = ParcelReader.readIntValue(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the recorded end position.
        ParcelReader.assertAtPosition(parcel, end);
        // The arguments follow field ids 1, 2 and 3, in that order.
        return new SnapshotValue(firstValue, secondValue, bundle);
    }
}
