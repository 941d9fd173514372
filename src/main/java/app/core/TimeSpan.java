/*
 * Parcelable pair of a TimeUnit and a long duration. writeToParcel writes the unit ordinal and
 * then the duration, so DurationCreator must read them back in that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class TimeSpan implements Parcelable {

    public final TimeUnit unit;
    public final long duration;

    public TimeSpan(TimeUnit unit, long duration) {
        this.unit = unit;
        this.duration = duration;
    }

    @Override
    public String toString() {

        return String.format(CharDecoder.decode("", (short) (KeySeed.value() ^ 0xffffeb9f)), duration, unit.name());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored by ordinal, so reading back depends on TimeUnit keeping its constant order.
        dest.writeInt(unit.ordinal());
        dest.writeLong(duration);
    }

    public static final Parcelable.Creator<TimeSpan> CREATOR = new DurationCreator();

}
