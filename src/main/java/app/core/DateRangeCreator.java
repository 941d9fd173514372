package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class DateRangeCreator implements Parcelable.Creator<DateRange> {
    @Override
    public DateRange createFromParcel(Parcel in) {
        DateBound start = (DateBound) in.readParcelable(DateBound.class.getClassLoader());
        DateBound end = (DateBound) in.readParcelable(DateBound.class.getClassLoader());
        DateBound opening = (DateBound) in.readParcelable(DateBound.class.getClassLoader());
        DateFilter filter = (DateFilter) in.readParcelable(DateFilter.class.getClassLoader());
        int intValue = in.readInt();
        return new DateRange(start, end, filter, opening, intValue, null);
    }

    @Override
    public DateRange[] newArray(int size) {
        return new DateRange[size];
    }
}
