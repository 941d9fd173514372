/*
 * Holds Android dimension resource ids as int constants. DIMEN_1 to DIMEN_4 are literal numbers
 * and match only while the resource table assigns those ids. The rest read the generated R class,
 * so they follow it when the resources change.
 */
package app.core;

public final class DimenIds {
    public static final int DIMEN_1 = 2131165355;
    public static final int DIMEN_2 = 2131165354;
    public static final int DIMEN_3 = 2131165356;
    public static final int DIMEN_4 = 2131165357;

    // resources that callers name and the class did not hold; declared in res/values/ble.xml
    public static final int CENTER_RADIUS_DIMEN = com.zebra.ams.device.R.dimen.dimen_center_radius_dimen;
    public static final int STROKE_WIDTH_DIMEN = com.zebra.ams.device.R.dimen.dimen_stroke_width_dimen;
    public static final int defaultPaddingEnd = com.zebra.ams.device.R.dimen.dimen_default_padding_end;
    public static final int defaultStrokeWidth = com.zebra.ams.device.R.dimen.dimen_default_stroke_width;
    public static final int defaultTextSize = com.zebra.ams.device.R.dimen.dimen_default_text_size;
    public static final int minHeight = com.zebra.ams.device.R.dimen.dimen_min_height;
    public static final int minWidth = com.zebra.ams.device.R.dimen.dimen_min_width;
}
