/*
 * Groups nine integer resource IDs as compile-time constants, which the Java compiler inlines into
 * any code that reads them.
 */
package app.core;

public final class ResourceIds4 {
    public static final int resourceIdOne = 2131231217;
    public static final int resourceIdTwo = 2131230793;
    public static final int resourceIdThree = 2131230792;
    public static final int resourceIdFour = 2131231348;
    public static final int resourceIdFive = 2131231106;
    public static final int resourceIdSix = 2131231013;
    public static final int resourceIdSeven = 2131230806;
    public static final int resourceIdEight = 2131230882;
    public static final int resourceIdNine = 2131230965;
}
