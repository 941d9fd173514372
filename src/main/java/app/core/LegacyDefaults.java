package app.core;

/** Default styles of the widgets, used when neither the layout nor the theme gives one. */
public final class LegacyDefaults {
    public static final int DEFAULT_STYLE = com.zebra.ams.device.R.style.Widget_AppCompat_AutoCompleteTextView;

    private LegacyDefaults() {
    }
}
