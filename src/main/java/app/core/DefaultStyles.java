package app.core;

/** Default style of the styled widgets. From the generated R. */
public final class DefaultStyles {
    public static final int DEFAULT_STYLE_RES = com.zebra.ams.device.R.style.BleDefaultStyles;
}
