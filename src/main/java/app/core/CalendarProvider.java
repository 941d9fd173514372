package app.core;

import android.annotation.TargetApi;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the date pickers, all in UTC: today's date, the date of a time, and the formats that
 * show and read dates in a locale.
 */
public final class CalendarProvider {
    public static final String UTC = "UTC";

    private CalendarProvider() {
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone(UTC);
    }

    /** Today's date, at midnight UTC. */
    public static Calendar getTodayCalendar() {
        Calendar now = Calendar.getInstance(getTimeZone());
        Calendar today = Calendar.getInstance(getTimeZone());
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }

    public static Calendar getInstance() {
        return getTodayCalendar();
    }

    public static Calendar getCalendar() {
        return getTodayCalendar();
    }

    public static Calendar getNowCalendar() {
        return getTodayCalendar();
    }

    public static Calendar now() {
        return getTodayCalendar();
    }

    /** The midnight UTC that starts the day of the time. */
    public static long startOfDay(long timeInMillis) {
        Calendar input = Calendar.getInstance(getTimeZone());
        input.setTimeInMillis(timeInMillis);
        Calendar day = Calendar.getInstance(getTimeZone());
        day.clear();
        day.set(input.get(Calendar.YEAR), input.get(Calendar.MONTH), input.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }

    public static long normalizeDate(long timeInMillis) {
        return startOfDay(timeInMillis);
    }

    /** The short date format of the default locale, in UTC, that reads only valid dates. */
    public static SimpleDateFormat defaultDateFormat() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        SimpleDateFormat result = format instanceof SimpleDateFormat
                ? (SimpleDateFormat) format : new SimpleDateFormat();
        result.setTimeZone(getTimeZone());
        result.setLenient(false);
        return result;
    }

    public static SimpleDateFormat getDefaultFormat() {
        return defaultDateFormat();
    }

    /** The hint that shows how to type a date in the format. */
    public static String getDatePattern(Resources resources, SimpleDateFormat format) {
        return format.toLocalizedPattern();
    }

    public static String getLocalizedPattern(Resources resources, SimpleDateFormat format) {
        return getDatePattern(resources, format);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getYearMonthFormat(Locale locale) {
        return skeletonFormat("yMMMM", locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getYearAbbrMonthDayFormat(Locale locale) {
        return skeletonFormat("yMMMd", locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getAbbrMonthDayFormat(Locale locale) {
        return skeletonFormat("MMMd", locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getAbbrMonthWeekdayDayFormat(Locale locale) {
        return skeletonFormat("MMMEd", locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getYearAbbrMonthWeekdayDayFormat(Locale locale) {
        return skeletonFormat("yMMMEd", locale);
    }

    @TargetApi(24)
    private static android.icu.text.DateFormat skeletonFormat(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone(UTC));
        return format;
    }

    /** The medium date format of the locale, in UTC. */
    public static DateFormat getLegacyYearMonthDayFormat(Locale locale) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        format.setTimeZone(getTimeZone());
        return format;
    }

    /** The medium date format of the locale without the year, in UTC. */
    public static DateFormat getLegacyMonthDayFormat(Locale locale) {
        SimpleDateFormat format = (SimpleDateFormat) getLegacyYearMonthDayFormat(locale);
        format.applyPattern(removeYear(format.toPattern()));
        return format;
    }

    /** The full date format of the locale without the year, in UTC. */
    public static DateFormat getLegacyMonthWeekdayDayFormat(Locale locale) {
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL, locale);
        format.setTimeZone(getTimeZone());
        format.applyPattern(removeYear(format.toPattern()));
        return format;
    }

    /** Takes the year letters, and what joins them to the rest, out of a date pattern. */
    private static String removeYear(String pattern) {
        int yearStart = pattern.indexOf('y');
        if (yearStart < 0) {
            return pattern;
        }
        int yearEnd = yearStart;
        while (yearEnd < pattern.length() && pattern.charAt(yearEnd) == 'y') {
            yearEnd++;
        }
        int cutStart = yearStart;
        while (cutStart > 0 && !Character.isLetter(pattern.charAt(cutStart - 1))) {
            cutStart--;
        }
        if (cutStart == 0) {
            // the year leads: cut what follows it up to the next field
            int cutEnd = yearEnd;
            while (cutEnd < pattern.length() && !Character.isLetter(pattern.charAt(cutEnd))) {
                cutEnd++;
            }
            return pattern.substring(cutEnd).trim();
        }
        return (pattern.substring(0, cutStart) + pattern.substring(yearEnd)).trim();
    }
}
