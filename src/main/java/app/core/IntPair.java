package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A month of a year, on the UTC calendar: its first day, its number of days, and how many months
 * lie between it and another month.
 */
public final class IntPair implements Comparable<IntPair>, Parcelable {
    public static final Parcelable.Creator<IntPair> CREATOR = new IntPairCreator();

    public final int year;
    /** The month, 0 for January as in {@link Calendar#MONTH}. */
    public final int second;
    public final int lastDay;
    public final long epochMillis;
    public final Calendar firstOfMonth;

    private IntPair(Calendar firstOfMonth) {
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        this.firstOfMonth = firstOfMonth;
        this.year = firstOfMonth.get(Calendar.YEAR);
        this.second = firstOfMonth.get(Calendar.MONTH);
        this.lastDay = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.epochMillis = firstOfMonth.getTimeInMillis();
    }

    public static IntPair of(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new IntPair(calendar);
    }

    /** The time of the start of the given day of this month. */
    public long millisForDay(int day) {
        Calendar calendar = (Calendar) this.firstOfMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /** The number of months from this month to the other one. */
    public int unitsUntil(IntPair other) {
        return (other.year - this.year) * 12 + (other.second - this.second);
    }

    @Override
    public int compareTo(IntPair other) {
        return this.firstOfMonth.compareTo(other.firstOfMonth);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntPair)) {
            return false;
        }
        IntPair other = (IntPair) o;
        return this.year == other.year && this.second == other.second;
    }

    @Override
    public int hashCode() {
        return this.year * 31 + this.second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.second);
    }
}
