/*
 * Rebuilds a DateRange from a Parcel. It reads three IntPair values, a TimedEntry and an int, in
 * that fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class DateRangeCreator implements Parcelable.Creator<DateRange> {
    @Override
    public DateRange createFromParcel(Parcel in) {
        IntPair start = (IntPair) in.readParcelable(IntPair.class.getClassLoader());
        IntPair end = (IntPair) in.readParcelable(IntPair.class.getClassLoader());
        IntPair opening = (IntPair) in.readParcelable(IntPair.class.getClassLoader());
        TimedEntry filter = (TimedEntry) in.readParcelable(TimedEntry.class.getClassLoader());
        int intValue = in.readInt();
        // The values are read as start, end, opening, filter, but passed in the order start, end,
        // filter, opening. The read order must match how the parcel was written.
        return new DateRange(start, end, filter, opening, intValue, null);
    }

    @Override
    public DateRange[] newArray(int size) {
        return new DateRange[size];
    }
}
