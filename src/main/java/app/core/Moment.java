/*
 * Holds an optional epoch-millisecond instant and an optional time zone, and turns them into a
 * Calendar. Either value may be null, and EMPTY has both null.
 */
package app.core;

import java.util.Calendar;
import java.util.TimeZone;

public class Moment {

    public final Long millis;
    public final TimeZone timeZone;
    public static final Moment EMPTY = new Moment(null, null);

    public Moment(final Long millis, final TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone;
    }

    public static Moment getEmpty() {
        return EMPTY;
    }

    public static Moment of(final long millis, final TimeZone timeZone) {
        return new Moment(millis, timeZone);
    }

    public static Moment ofMillis(final long millis) {
        return new Moment(millis, null);
    }

    public Calendar toDefaultCalendar() {
        return Moment.this.toCalendar(Moment.this.timeZone);
    }

    public Calendar toCalendar(final TimeZone timeZone) {
        final Calendar calendar;
        // A null zone, whether passed in or taken from the stored field, falls back to the system
        // default zone.
        if (timeZone == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(timeZone);
        }
        // Without millis the calendar keeps the current time set by getInstance, so EMPTY yields
        // "now" in the default zone.
        if (Moment.this.millis != null) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }

}
