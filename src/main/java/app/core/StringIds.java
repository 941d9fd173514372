package app.core;

/** String resources of the clock widget, the availability notification and the dialog buttons. From the generated R. */
public final class StringIds {
    public static final int HOUR_SELECTION_DESCRIPTION = com.zebra.ams.device.R.string.ids_hour_selection_description;
    public static final int MINUTE_LABEL_FORMAT = com.zebra.ams.device.R.string.ids_minute_label_format;
    public static final int MINUTE_SELECTION_DESCRIPTION = com.zebra.ams.device.R.string.ids_minute_selection_description;
    public static final int actionLabel = com.zebra.ams.device.R.string.ids_action_label;
    public static final int btn_neutral = com.zebra.ams.device.R.string.ids_btn_neutral;
    public static final int btn_positive = com.zebra.ams.device.R.string.ids_btn_positive;
    public static final int tickerText = com.zebra.ams.device.R.string.ids_ticker_text;
}
