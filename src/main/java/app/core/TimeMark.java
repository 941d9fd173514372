/*
 * Point in time in milliseconds, parcelled as a single long and compared by that value; now reads
 * the current time from CalendarProvider's calendar.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class TimeMark implements TimedEntry {
  public final long millis;

  public TimeMark(final long millis) {
    this.millis = millis;
  }

  /** Create a {@code TimeMark} with the specified milliseconds. */
  public static TimeMark of(final long millis) {
    return new TimeMark(millis);
  }

  /** Create a {@code TimeMark} from the time of {@link CalendarProvider#getCalendar()}. */
  public static TimeMark now() {
    return TimeMark.of(CalendarProvider.getCalendar().getTimeInMillis());
  }

  @Override
  public boolean isExpired(final long now) {
    return now <= this.millis;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Only the long is written, so CREATOR must read back exactly one long.
    dest.writeLong(this.millis);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof TimeMark)) {
      return false;
    }
    final TimeMark timeMark = (TimeMark) obj;
    return this.millis == timeMark.millis;
  }

  @Override
  public int hashCode() {
    // Hashing the boxed millis keeps the hash consistent with equals: equal millis give equal
    // hashes.
    return Arrays.hashCode(new Object[] { this.millis });
  }

  public static final Parcelable.Creator<TimeMark> CREATOR = new ParcelableLongCreator();
}
