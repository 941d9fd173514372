package app.core;

/** Attribute id arrays and indices into them. */
public final class StyleIds {
    public static final int ATTR_INDEX_SECOND;
    public static final int ALT_INDEX_SECOND = 1;
    public static final int ATTR_INDEX_FIRST;
    public static final int ATTR_INDEX_THIRD = 2;
    public static final int ALT_INDEX_THIRD = 2;
    public static final int ALT_INDEX_FIRST = 0;

    public static final int[] ATTRS = { 2130903252, 2130903616, 2130903617 };

    public static final int[] ALT_ATTRS =
            new int[] {
                    2130903192, 2130903326, 2130903985
            };

    static {
        ATTR_INDEX_SECOND = 1;
        ATTR_INDEX_FIRST = 0;
    }
}
