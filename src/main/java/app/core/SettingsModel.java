package app.core;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Time of a time picker: hour of day, minute, AM/PM period, clock format (0 = 12 hours,
 * 1 = 24 hours) and the field being edited ({@code mode}: 10 = hour, 12 = minute).
 */
public class SettingsModel implements Parcelable {

    public static final Parcelable.Creator<SettingsModel> CREATOR = new ParcelCreatorImpl();

    public static final int CLOCK_12H = 0;
    public static final int CLOCK_24H = 1;
    public static final int AM = 0;
    public static final int PM = 1;
    public static final int HOUR = 10;
    public static final int MINUTE = 12;

    public final MaxValueFilter minuteFilter;
    public final MaxValueFilter hourFilter;
    public final int format;
    public int hour;
    public int minute;
    public int mode;
    public int toggleState;

    public SettingsModel() {
        this(CLOCK_12H);
    }

    public SettingsModel(int format) {
        this(0, 0, HOUR, format);
    }

    public SettingsModel(int hour, int minute, int mode, int format) {
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;
        this.format = format;
        this.toggleState = periodOf(hour);
        this.minuteFilter = new MaxValueFilter(59);
        this.hourFilter = new MaxValueFilter(format == CLOCK_24H ? 23 : 12);
    }

    public SettingsModel(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    private static int periodOf(int hourOfDay) {
        return hourOfDay >= 12 ? PM : AM;
    }

    /** Sets the hour as the clock shows it (0-11 or 1-12 with the period, or 0-23). */
    public void setHour(int hour) {
        if (format == CLOCK_24H) {
            this.hour = hour;
            return;
        }
        this.hour = hour % 12 + (toggleState == PM ? 12 : 0);
    }

    public void setValue(int hour) {
        setHour(hour);
    }

    /** Sets the hour of day (0-23) and the period that goes with it. */
    public void insertFront(int hourOfDay) {
        toggleState = periodOf(hourOfDay);
        hour = hourOfDay;
    }

    public void setMinute(int minute) {
        this.minute = minute % 60;
    }

    public void insertBack(int minute) {
        setMinute(minute);
    }

    /** Sets AM or PM, moving the hour of day into that half of the day. */
    public void setToggleState(int period) {
        if (period != toggleState) {
            toggleState = period;
            if (hour < 12 && period == PM) {
                hour += 12;
            } else if (hour >= 12 && period == AM) {
                hour -= 12;
            }
        }
    }

    /** The hour that the clock shows. */
    public int getHour() {
        if (format == CLOCK_24H) {
            return hour % 24;
        }
        if (hour % 12 == 0) {
            return 12;
        }
        return toggleState == PM ? hour - 12 : hour;
    }

    public int getCount() {
        return getHour();
    }

    public int getSecondNumber() {
        return getHour();
    }

    public InputFilter getFirstFilter() {
        return minuteFilter;
    }

    public InputFilter getSecondFilter() {
        return hourFilter;
    }

    /** Content description of the hour, a format for the hour shown. */
    public int getDescriptionResId() {
        return format == CLOCK_24H
            ? com.zebra.ams.device.R.string.time_hour_24h_suffix
            : com.zebra.ams.device.R.string.time_hour_suffix;
    }

    public int getLabelFormat() {
        return getDescriptionResId();
    }

    /** The number in {@code text} with at least two digits, in the locale of the resources; null if no number. */
    public static String formatText(Resources resources, CharSequence text) {
        try {
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(resources.getConfiguration().locale);
            numberFormat.setMinimumIntegerDigits(2);
            numberFormat.setGroupingUsed(false);
            return numberFormat.format(Integer.parseInt(String.valueOf(text)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number in {@code text} put in {@code format}, in the locale of the resources; null if no number. */
    public static String localize(Resources resources, String text, String format) {
        try {
            Locale locale = resources.getConfiguration().locale;
            return String.format(locale, format, Integer.parseInt(String.valueOf(text)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {format, hour, minute, mode});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SettingsModel)) {
            return false;
        }
        SettingsModel that = (SettingsModel) o;
        return hour == that.hour && minute == that.minute && format == that.format && mode == that.mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(mode);
        dest.writeInt(format);
    }

    /** Input filter that accepts only numbers up to a maximum. */
    public static class MaxValueFilter implements InputFilter {
        public final int max;

        public MaxValueFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                StringBuilder builder = new StringBuilder(dest);
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
                if (Integer.parseInt(builder.toString()) <= max) {
                    return null;
                }
            } catch (NumberFormatException ignored) {
                // Not a number: the input is refused.
            }
            return "";
        }
    }
}
