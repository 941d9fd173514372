/*
 * Holds a group of Android resource identifiers as int constants.
 */
package app.core;

public final class ResourceIds25 {
    /**
     * As static final ints initialized with literals, these are compile-time constants that
     * compiled callers inline. Changing a value therefore only takes effect in code recompiled
     * against this class. The values are not ordered by field suffix, so a field's number says
     * nothing about its value.
     */
    public static final int resourceId1 = 2130903573;
    public static final int resourceId2 = 2130903571;
    public static final int resourceId3 = 2130903514;
    public static final int resourceId4 = 2130903777;
    public static final int resourceId5 = 2130903102;
    public static final int resourceId6 = 2130903516;
    public static final int resourceId7 = 2130903578;
    public static final int resourceId8 = 2130903101;
    public static final int resourceId9 = 2130903515;
    public static final int resourceId10 = 2130903107;
    public static final int resourceId11 = 2130903572;
    public static final int resourceId12 = 2130903577;
    public static final int resourceId13 = 2130903570;
    public static final int resourceId14 = 2130903518;
    public static final int resourceId15 = 2130903574;
    public static final int resourceId16 = 2130903106;
    public static final int resourceId17 = 2130903576;
    public static final int resourceId18 = 2130903103;
    public static final int resourceId19 = 2130903517;
    public static final int resourceId20 = 2130903104;
    public static final int resourceId21 = 2130903519;
    public static final int resourceId22 = 2130903105;
    public static final int resourceId23 = 2130903520;
}
