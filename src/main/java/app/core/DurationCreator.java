/*
 * Rebuilds a TimeSpan from a parcel that holds a TimeUnit ordinal followed by a long.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public final class DurationCreator implements Parcelable.Creator<TimeSpan> {

    @Override public TimeSpan createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so readInt comes before readLong. An
        // out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        return new TimeSpan(TimeUnit.values()[in.readInt()], in.readLong());
    }

    @Override public TimeSpan[] newArray(int size) {
        return new TimeSpan[size];
    }
}
