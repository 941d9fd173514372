package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link TimeMark}: the milliseconds that its writeToParcel writes. */
public class ParcelableLongCreator implements Parcelable.Creator<TimeMark> {
    @Override
    public TimeMark createFromParcel(Parcel in) {
        return TimeMark.of(in.readLong());
    }

    @Override
    public TimeMark[] newArray(int size) {
        return new TimeMark[size];
    }
}
