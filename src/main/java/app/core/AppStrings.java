package app.core;

/** String resources of the calendar widgets, from the generated R. */
public final class AppStrings {
    public static final int weekdayDescriptionFormat = com.zebra.ams.device.R.string.weekday_description_format;

    private AppStrings() {
    }
}
