package app.core;

/** Layout resources of the calendar widgets, from the generated R. */
public final class AppLayouts {
    public static final int weekdayLabel = com.zebra.ams.device.R.layout.weekday_label;

    private AppLayouts() {
    }
}
