package app.core;

/** Default style of the sized progress views. From the generated R. */
public final class IndicatorDefaults {
    public static final int DEFAULT_STYLE = com.zebra.ams.device.R.style.BleIndicatorDefaults;
}
