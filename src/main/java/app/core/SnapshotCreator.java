/*
 * Rebuilds a RangeDateSelection from a Parcel by reading two boxed Long values, start date then
 * end date. The writer must put them in that same order, and either may arrive as null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotCreator implements Parcelable.Creator<RangeDateSelection> {
    @Override
    public RangeDateSelection createFromParcel(Parcel in) {
        RangeDateSelection result = new RangeDateSelection();
        RangeDateSelection.storeStartDate(result, (Long) in.readValue(Long.class.getClassLoader()));
        RangeDateSelection.storeEndDate(result, (Long) in.readValue(Long.class.getClassLoader()));
        return result;
    }

    @Override
    public RangeDateSelection[] newArray(int size) {
        return new RangeDateSelection[size];
    }
}
