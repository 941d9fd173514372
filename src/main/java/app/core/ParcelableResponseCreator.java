/*
 * Reads a ParcelableResponse from a parcel laid out as tagged fields. It walks fields up to the
 * recorded end offset, keeping an int for tag 1, a raw parcel region for tag 2 and a ModelBundle
 * for tag 3, and skips any other tag.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ParcelableResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        Parcel parcelRegion = null;
        ModelBundle modelBundle = null;
        // Fields may arrive in any order, and a repeated tag overwrites the earlier value. A
        // missing field leaves the int at 0 and the region or bundle null.
        while (parcel.dataPosition() < objectEnd) {
            int header = ParcelReader.readInt(parcel);
            int typeTag = ParcelReader.getTypeTag(header);
            if (typeTag != 1) {
                if (typeTag != 2) {
                    if (typeTag != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        modelBundle = ParcelReader.readParcelable(parcel, header, ModelBundle.CREATOR);
                    }
                } else {
                    parcelRegion = ParcelReader.readParcelRegion(parcel, header);
                }
            } else {
                i = ParcelReader.readIntValue(parcel, header);
            }
        }
        // Checks the final read position against objectEnd through ParcelReader before building
        // the response.
        ParcelReader.assertAtPosition(parcel, objectEnd);
        return new ParcelableResponse(i, parcelRegion, modelBundle);
    }
}
