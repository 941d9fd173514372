/*
 * Holds a fixed set of named integer identifiers so other code can refer to them by name. The
 * number in a name does not follow the order of the values: ATTR_10 is 2130771975, ATTR_11 is
 * 2130771977 and ATTR_12 is 2130771976, so no value can be worked out from its name. All 42 values
 * are distinct.
 */
package app.core;

public final class AttrIds {
    /**
     * A field with a constant initializer, like this one, is a compile-time constant, so its value
     * is copied into every class that reads it, and a change here needs those classes rebuilt too.
     */
    public static final int ATTR_0 = 2130771968;
    public static final int ATTR_1 = 2130771969;
    public static final int ATTR_10 = 2130771975;
    public static final int ATTR_11 = 2130771977;
    public static final int ATTR_12 = 2130771976;
    public static final int ATTR_13 = 2130771978;
    public static final int ATTR_14 = 2130771979;
    public static final int ATTR_15 = 2130771980;
    public static final int ATTR_16 = 2130771981;
    public static final int ATTR_17 = 2130771982;
    public static final int ATTR_18 = 2130771986;
    public static final int ATTR_19 = 2130771987;
    public static final int ATTR_2 = 2130771970;
    public static final int ATTR_20 = 2130771988;
    public static final int ATTR_21 = 2130771991;
    public static final int ATTR_22 = 2130771989;
    public static final int ATTR_23 = 2130771990;
    public static final int ATTR_24 = 2130771995;
    public static final int ATTR_25 = 2130771996;
    public static final int ATTR_26 = 2130771994;
    public static final int ATTR_27 = 2130771993;
    public static final int ATTR_28 = 2130771992;
    public static final int ATTR_29 = 2130772006;
    public static final int ATTR_3 = 2130771971;
    public static final int ATTR_30 = 2130772002;
    public static final int ATTR_31 = 2130772001;
    public static final int ATTR_32 = 2130772023;
    public static final int ATTR_33 = 2130772022;
    public static final int ATTR_34 = 2130772003;
    public static final int ATTR_35 = 2130772004;
    public static final int ATTR_36 = 2130772005;
    public static final int ATTR_37 = 2130772024;
    public static final int ATTR_4 = 2130771972;
    public static final int ATTR_5 = 2130771973;
    public static final int ATTR_6 = 2130771974;
    public static final int ATTR_7 = 2130771984;
    public static final int ATTR_8 = 2130771985;
    public static final int ATTR_9 = 2130771983;

    static {
        // These four fields get their values in this static block rather than in their
        // declarations, so they are not compile-time constants: reading one triggers
        // initialization of this class, and none of them can be a case label in a switch.
        ATTR_38 = 2130771997;
        ATTR_39 = 2130771998;
        ATTR_40 = 2130771999;
        ATTR_41 = 2130772000;
    }

    public static final int ATTR_38;
    public static final int ATTR_39;
    public static final int ATTR_40;
    public static final int ATTR_41;
}
