/*
 * Rebuilds a ContourData from a Parcel laid out as tagged fields up to an end position read first.
 * Field 2 is read as a PointF array, field 3 as an int, and any other field is skipped. Missing
 * fields stay null and 0, and assertAtPosition is called against the end position once the loop
 * stops.
 */
package app.core;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public final class PointsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        PointF[] pointFArr = null;
        int i = 0;
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(readInt)) {
                case 2:
                    pointFArr = ParcelReader.readParcelableArray(parcel, readInt, PointF.CREATOR);
                    break;
                case 3:
                    i = ParcelReader.readIntValue(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new ContourData(pointFArr, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ContourData[i];
    }
}
