package app.core;

/** String resources of the date, time and slider widgets. From the generated R. */
public final class StateStringIds {
    public static final int CLEARED_FORMAT = com.zebra.ams.device.R.string.state_cleared_format;
    public static final int NOW_FORMAT = com.zebra.ams.device.R.string.state_now_format;
    public static final int PLACEHOLDER = com.zebra.ams.device.R.string.state_placeholder;
    public static final int TITLE = com.zebra.ams.device.R.string.state_title;
    public static final int clearTextInputType = com.zebra.ams.device.R.string.state_clear_text_input_type;
    public static final int columnCount = com.zebra.ams.device.R.string.state_column_count;
    public static final int dateTitle = com.zebra.ams.device.R.string.state_date_title;
    public static final int defaultMinWidth = com.zebra.ams.device.R.string.state_default_min_width;
    public static final int defaultTitle = com.zebra.ams.device.R.string.state_default_title;
    public static final int endOnlyText = com.zebra.ams.device.R.string.state_end_only_text;
    public static final int firstOptionDescription = com.zebra.ams.device.R.string.state_first_option_description;
    public static final int firstOptionLabel = com.zebra.ams.device.R.string.state_first_option_label;
    public static final int hintText = com.zebra.ams.device.R.string.state_hint_text;
    public static final int hintWhenHidden = com.zebra.ams.device.R.string.state_hint_when_hidden;
    public static final int hintWhenVisible = com.zebra.ams.device.R.string.state_hint_when_visible;
    public static final int minuteDescription = com.zebra.ams.device.R.string.state_minute_description;
    public static final int noDateSubtitle = com.zebra.ams.device.R.string.state_no_date_subtitle;
    public static final int noDateText = com.zebra.ams.device.R.string.state_no_date_text;
    public static final int noDateTitle = com.zebra.ams.device.R.string.state_no_date_title;
    public static final int placeholderText = com.zebra.ams.device.R.string.state_placeholder_text;
    public static final int rangeEnd = com.zebra.ams.device.R.string.state_range_end;
    public static final int rangeFormat = com.zebra.ams.device.R.string.state_range_format;
    public static final int rangeStart = com.zebra.ams.device.R.string.state_range_start;
    public static final int rangeText = com.zebra.ams.device.R.string.state_range_text;
    public static final int secondOptionDescription = com.zebra.ams.device.R.string.state_second_option_description;
    public static final int secondOptionLabel = com.zebra.ams.device.R.string.state_second_option_label;
    public static final int selectionLabel = com.zebra.ams.device.R.string.state_selection_label;
    public static final int sliderValue = com.zebra.ams.device.R.string.state_slider_value;
    public static final int startOnlyText = com.zebra.ams.device.R.string.state_start_only_text;
    public static final int subtitleFormat = com.zebra.ams.device.R.string.state_subtitle_format;
}
