/*
 * Holds two three-entry attribute id arrays with index constants into each, plus style and
 * styleable ids taken from the generated R class.
 */
package app.core;

/** Attribute id arrays and indices into them. */
public final class StyleIds {
    /**
     * ATTR_INDEX_FIRST and ATTR_INDEX_SECOND get 0 and 1 in the static block, matching the literal
     * ALT indices. Every index here lies from 0 to 2.
     */
    public static final int ATTR_INDEX_SECOND;
    public static final int ALT_INDEX_SECOND = 1;
    public static final int ATTR_INDEX_FIRST;
    public static final int ATTR_INDEX_THIRD = 2;
    public static final int ALT_INDEX_THIRD = 2;
    public static final int ALT_INDEX_FIRST = 0;

    /**
     * Reordering either array changes which attribute each index constant names.
     */
    public static final int[] ATTRS = { 2130903252, 2130903616, 2130903617 };

    public static final int[] ALT_ATTRS =
            new int[] {
                    2130903192, 2130903326, 2130903985
            };

    static {
        ATTR_INDEX_SECOND = 1;
        ATTR_INDEX_FIRST = 0;
    }

    // resources that callers name and the class did not hold; declared in res/values/ble.xml
    public static final int DEFAULT_STYLE = com.zebra.ams.device.R.style.BleIdsDefaultStyle;
    /**
     * Same resource as DEFAULT_STYLE, under a second name.
     */
    public static final int defaultStyle = com.zebra.ams.device.R.style.BleIdsDefaultStyle;
    public static final int defaultTextAppearance = com.zebra.ams.device.R.style.BleIdsDefaultTextAppearance;
    public static final int SIGN_IN_BUTTON_COLOR_SCHEME = com.zebra.ams.device.R.styleable.SignInButton_colorScheme;
    public static final int SIGN_IN_BUTTON_SIZE = com.zebra.ams.device.R.styleable.SignInButton_buttonSize;
    public static final int[] SIGN_IN_BUTTON_ATTRS = com.zebra.ams.device.R.styleable.SignInButton;
}
