package app.core;

/** Theme attributes that widgets and transitions read their defaults from. */
public final class StyleAttrs {
    /** The theme's default style of an auto-complete text view. */
    public static final int DEFAULT_STYLE_ATTR = com.zebra.ams.device.R.attr.autoCompleteTextViewStyle;

    /** Durations of the fade, shown and hidden. */
    public static final int enterShow = com.zebra.ams.device.R.attr.motionDurationShort2;
    public static final int enterHide = com.zebra.ams.device.R.attr.motionDurationShort1;

    /** Easings of the fade, shown and hidden. */
    public static final int exitShow = com.zebra.ams.device.R.attr.motionEasingEmphasizedDecelerateInterpolator;
    public static final int exitHide = com.zebra.ams.device.R.attr.motionEasingEmphasizedAccelerateInterpolator;

    private StyleAttrs() {
    }
}
