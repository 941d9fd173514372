package app.core;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utilities for formatting dates in a user-friendly manner.
 */
public class DateRangeFormatter {

    /**
     * Returns a formatted string for displaying the milliseconds since epoch in the
     * default locale as month and year.
     *
     */
    public static String getYearMonth(long timeInMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarProvider.getYearMonthFormat(Locale.getDefault())
                    .format(new Date(timeInMillis));
        } else {
            return DateUtils.formatDateTime(null, timeInMillis,
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY
                            | DateUtils.FORMAT_UTC);
        }
    }

    /**
     * Returns a formatted string for displaying the milliseconds since epoch in the
     * default locale in the form "Mar 26, 2015".
     *
     */
    public static String getYearMonthDayDefault(long timeInMillis) {
        return getYearMonthDay(timeInMillis, Locale.getDefault());
    }

    /**
     * Returns a formatted string for displaying the milliseconds since epoch in the
     * given {@code locale} in the form "Mar 26, 2015".
     *
     */
    public static String getYearMonthDay(
            long timeInMillis,
            Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarProvider.getYearAbbrMonthDayFormat(locale)
                    .format(new Date(timeInMillis));
        } else {
            return CalendarProvider.getLegacyYearMonthDayFormat(locale)
                    .format(new Date(timeInMillis));
        }
    }

    /**
     * Returns example "Mar 26" for usage determining the proper user-friendly way to display the
     * given milliseconds since epoch.
     *
     */
    public static String getMonthDayDefault(long timeInMillis) {
        return getMonthDay(timeInMillis, Locale.getDefault());
    }

    /**
     * Returns example "Mar 26" for usage determining the proper user-friendly way to display the
     * given milliseconds since epoch.  Uses the provided locale
     *
     */
    public static String getMonthDay(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarProvider.getAbbrMonthDayFormat(locale)
                    .format(new Date(timeInMillis));
        } else {
            return CalendarProvider.getLegacyMonthDayFormat(locale)
                    .format(new Date(timeInMillis));
        }
    }

    /**
     * Formats the given milliseconds since epoch as month, weekday and day.
     * Uses the default locale.
     *
     */
    public static String getMonthDayOfWeekDayDefault(long timeInMillis) {
        return getMonthDayOfWeekDay(timeInMillis, Locale.getDefault());
    }

    /**
     * Formats the given milliseconds since epoch as month, weekday and day.
     * Uses the provided locale
     *
     */
    public static String getMonthDayOfWeekDay(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarProvider.getAbbrMonthWeekdayDayFormat(locale)
                    .format(new Date(timeInMillis));
        } else {
            return CalendarProvider.getLegacyMonthWeekdayDayFormat(locale)
                    .format(new Date(timeInMillis));
        }
    }

    /**
     * Formats the given milliseconds since epoch as year, month, weekday and day.
     * Uses the default locale.
     *
     */
    public static String getYearMonthDayOfWeekDayDefault(long timeInMillis) {
        return getYearMonthDayOfWeekDay(timeInMillis, Locale.getDefault());
    }

    /**
     * Formats the given milliseconds since epoch as year, month, weekday and day.
     * Uses the provided locale.
     *
     */
    public static String getYearMonthDayOfWeekDay(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarProvider.getYearAbbrMonthWeekdayDayFormat(locale)
                    .format(new Date(timeInMillis));
        } else {
            return CalendarProvider.getLegacyMonthWeekdayDayFormat(locale)
                    .format(new Date(timeInMillis));
        }
    }

    /**
     * <p>Returns a formatted string for the given milliseconds since epoch including the weekday.
     * The year is omitted for a date within the current year.</p>
     *
     */
    public static String getSmartDate(long timeInMillis) {
        // Check if same year, if so then omit year.
        if (isSameYear(timeInMillis)) {
            return getMonthDayOfWeekDayDefault(timeInMillis);
        }
        // Only include year if this ISN'T the same year now.
        return getYearMonthDayOfWeekDayDefault(timeInMillis);
    }

    /**
     * <p>Returns a formatted string for the given milliseconds since epoch. The year is omitted
     * for a date within the current year.</p>
     *
     */
    public static String getSmartDateDefault(long date) {
        return formatSmartDate(date, null);
    }

    public static String formatSmartDate(long date, SimpleDateFormat format) {

        if (format != null) {
            // Date - format.
            return format.format(new Date(date));
        } else {
            // Check if same year, if so then omit year.
            if (isSameYear(date)) {
                return getMonthDayDefault(date);
            }

            // Only include year if this ISN'T the same year now.
            return getYearMonthDayDefault(date);
        }
    }

    /**
     * Returns {@code true} if {@code date} is within the same calendar year as {@link
     * CalendarProvider#getNowCalendar()}.
     *
     */
    public static boolean isSameYear(long date) {
        Calendar now = CalendarProvider.getNowCalendar();
        Calendar dateCalendar = CalendarProvider.getCalendar();
        dateCalendar.setTimeInMillis(date);
        return now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR);
    }

    /**
     * Returns a pair of strings, the first of which represents {@code startDate} and the second of
     * which represents {@code endDate}. Each string is {@code null} if {@code startDate} or {@code
     * endDate} is {@code null}.
     *
     */
    public static Pair<String, String> getRangeStrings(Long startDate, Long endDate) {
        return formatDateRange(startDate, endDate, null);
    }

    /**
     * Formats the provided date range following the provided {@code format}. If the {@code format}
     * is null, then it uses the default format.
     *
     */
    public static Pair<String, String> formatDateRange(
            Long startDate,
            Long endDate,
            SimpleDateFormat format) {
        if (startDate == null && endDate == null) {
            return Pair.create(null, null);
        }

        if (startDate == null) {
            return Pair.create(null, formatSmartDate(endDate, format));
        }

        if (endDate == null) {
            return Pair.create(formatSmartDate(startDate, format), null);
        }

        // Now we are sure both start and end date are valid Long objects.
        Calendar now = CalendarProvider.getNowCalendar();
        Calendar start = CalendarProvider.getCalendar();
        start.setTimeInMillis(startDate);

        Calendar end = CalendarProvider.getCalendar();
        end.setTimeInMillis(endDate);

        // Format the range following the provided date format.
        if (format != null) {
            Date startDateObj = new Date(startDate);
            Date endDateObj = new Date(endDate);
            return Pair.create(format.format(startDateObj),
                    format.format(endDateObj));
        } else {
            // If we are still in the same year, show "Jan 26" and "March 29".
            if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
                if (start.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    return Pair.create(getMonthDay(startDate, Locale.getDefault()),
                            getMonthDay(endDate, Locale.getDefault()));
                } else {
                    // Show "Dec 26" and "Dec 30, 2014".
                    return Pair.create(getMonthDay(startDate, Locale.getDefault()),
                            getYearMonthDay(endDate, Locale.getDefault()));
                }
            } else {
                // The range spans years, show "Dec 30, 2014" and "Jan 31, 2015".
                return Pair.create(getYearMonthDay(startDate, Locale.getDefault()),
                        getYearMonthDay(endDate, Locale.getDefault()));
            }
        }
    }

    /**
     * Returns the smart date for the given time, optionally wrapped in the string resources
     * selected by the flags.
     *
     */
    public static String formatRelativeDate(
            Context context,
            long timeInMillis,
            boolean now,
            boolean lowerCase,
            boolean hours) {
        String result = getSmartDate(timeInMillis);

        if (now) {
            result = String.format(context.getString(StringResources.STRING_DATE_RELATIVE), result);
        }

        if (lowerCase) {
            return String.format(context.getString(StringResources.STRING_DATE_SUFFIX_A), result);
        } else if (hours) {
            return String.format(context.getString(StringResources.STRING_DATE_SUFFIX_B), result);
        } else {
            return result;
        }
    }

    /**
     * Formats the provided {@code year}, using a separate string resource for the current year.
     *
     */
    public static String formatYear(Context context, int year) {
        Calendar currentCal = CalendarProvider.getNowCalendar();
        int currentYear = currentCal.get(Calendar.YEAR);
        return currentYear == year ? String.format(
                context.getString(StringResources.STRING_YEAR_CURRENT), year) : String.format(
                context.getString(StringResources.STRING_YEAR_OTHER), year);
    }
}
