/*
 * Holds twenty-five distinct int constants and no behavior. Each is a static final int set from a
 * literal, so the compiler copies its value into every class that reads it, and a changed value
 * takes effect only after those classes are recompiled.
 */
package app.core;

public final class AttrIds3 {
    /**
     * The numeric order does not follow the name suffixes: ATTR_ID_8 holds the smallest value and
     * ATTR_ID_0 the largest.
     */
    public static final int ATTR_ID_0 = 2130771996;
    public static final int ATTR_ID_1 = 2130771985;
    public static final int ATTR_ID_2 = 2130771983;
    public static final int ATTR_ID_3 = 2130771975;
    public static final int ATTR_ID_4 = 2130771990;
    public static final int ATTR_ID_5 = 2130771969;
    public static final int ATTR_ID_6 = 2130771977;
    public static final int ATTR_ID_7 = 2130771989;
    public static final int ATTR_ID_8 = 2130771968;
    public static final int ATTR_ID_9 = 2130771976;
    public static final int ATTR_ID_10 = 2130771974;
    public static final int ATTR_ID_11 = 2130771984;
    public static final int ATTR_ID_12 = 2130771988;
    public static final int ATTR_ID_13 = 2130771982;
    public static final int ATTR_ID_14 = 2130771979;
    public static final int ATTR_ID_15 = 2130771986;
    public static final int ATTR_ID_16 = 2130771973;
    public static final int ATTR_ID_17 = 2130771987;
    public static final int ATTR_ID_18 = 2130771991;
    public static final int ATTR_ID_19 = 2130771970;
    public static final int ATTR_ID_20 = 2130771978;
    public static final int ATTR_ID_21 = 2130771971;
    public static final int ATTR_ID_22 = 2130771980;
    public static final int ATTR_ID_23 = 2130771972;
    public static final int ATTR_ID_24 = 2130771981;
}
