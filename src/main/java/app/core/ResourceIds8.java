/*
 * Holds 34 named int constants for drawables, each with a distinct value. Together they cover
 * every integer from 2130837504 to 2130837537 exactly once, not in declaration order.
 */
package app.core;

public final class ResourceIds8 {
    /**
     * These are compile-time constants, so their values are copied into the classes that use them,
     * and changing one means rebuilding those classes too.
     */
    public static final int DRAWABLE_1 = 2130837529;
    public static final int DRAWABLE_2 = 2130837534;
    public static final int DRAWABLE_3 = 2130837528;
    public static final int DRAWABLE_4 = 2130837521;
    public static final int DRAWABLE_5 = 2130837519;
    public static final int DRAWABLE_6 = 2130837535;
    public static final int DRAWABLE_7 = 2130837511;
    public static final int DRAWABLE_8 = 2130837537;
    public static final int DRAWABLE_9 = 2130837530;
    public static final int DRAWABLE_10 = 2130837526;
    public static final int DRAWABLE_11 = 2130837505;
    public static final int DRAWABLE_12 = 2130837513;
    public static final int DRAWABLE_13 = 2130837525;
    /**
     * DRAWABLE_14 holds the lowest value and DRAWABLE_8 the highest; a new constant must avoid the
     * 34 values already taken to keep them distinct.
     */
    public static final int DRAWABLE_14 = 2130837504;
    public static final int DRAWABLE_15 = 2130837512;
    public static final int DRAWABLE_16 = 2130837510;
    public static final int DRAWABLE_17 = 2130837520;
    public static final int DRAWABLE_18 = 2130837536;
    public static final int DRAWABLE_19 = 2130837524;
    public static final int DRAWABLE_20 = 2130837518;
    public static final int DRAWABLE_21 = 2130837515;
    public static final int DRAWABLE_22 = 2130837532;
    public static final int DRAWABLE_23 = 2130837522;
    public static final int DRAWABLE_24 = 2130837531;
    public static final int DRAWABLE_25 = 2130837509;
    public static final int DRAWABLE_26 = 2130837523;
    public static final int DRAWABLE_27 = 2130837527;
    public static final int DRAWABLE_28 = 2130837506;
    public static final int DRAWABLE_29 = 2130837514;
    public static final int DRAWABLE_30 = 2130837533;
    public static final int DRAWABLE_31 = 2130837507;
    public static final int DRAWABLE_32 = 2130837516;
    public static final int DRAWABLE_33 = 2130837508;
    public static final int DRAWABLE_34 = 2130837517;
}
