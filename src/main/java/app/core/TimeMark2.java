/*
 * An immutable millisecond timestamp used as an expiry point. For example, a mark of 1000 is
 * expired when asked at 1000 but not at 999. It is parcelled as a single long, and two marks are
 * equal exactly when their millis match.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A time mark in milliseconds; any time at or after the mark counts as expired.
 */
public class TimeMark2 implements TimedEntry {
    public final long millis;

    /**
     * The creator argument is unused; the result is the same as the one-argument form.
     */
    public TimeMark2(long millis, LongCreator creator) {
        this(millis);
    }

    public TimeMark2(long millis) {
        this.millis = millis;
    }

    public static TimeMark2 fromMillis(long millis) {
        return new TimeMark2(millis);
    }

    public static TimeMark2 now() {
        return fromMillis(CalendarProvider.getInstance().getTimeInMillis());
    }

    @Override
    public boolean isExpired(long when) {
        return when >= millis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(millis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeMark2)) {
            return false;
        }
        TimeMark2 that = (TimeMark2) o;
        return this.millis == that.millis;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array that holds the boxed millis, which stays consistent with
        // equals because both depend only on millis.
        return Arrays.hashCode(new Object[]{millis});
    }

    public static final Parcelable.Creator<TimeMark2> CREATOR =
            new LongCreator();
}
