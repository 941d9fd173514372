/*
 * Rebuilds a PayloadRecord from a Parcel by reading tagged fields up to the object's end position.
 * Tag 1 gives the int value, tag 2 gives an AccountRequest, and any other tag is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class DstParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PayloadRecord[size];
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        AccountRequest request = null; int end = ParcelReader.readObjectEnd(parcel); int value = 0;
        // A field absent from the parcel keeps its default, so the record is then built with 0 or
        // null.
        while (parcel.dataPosition() < end) { int header = ParcelReader.readInt(parcel); switch (ParcelReader.getTypeTag(header)) {case 1: value = ParcelReader.readIntValue(parcel, header); break; case 2: request = ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR); break; default: ParcelReader.skipField(parcel, header); break; }}
        ParcelReader.assertAtPosition(parcel, end);
        return new PayloadRecord(value, request);
    }
}
