/*
 * Integer constants for drawable resource ids, plus four animator ids for the show, hide, extend
 * and shrink motion specs. Each DRAWABLE value is the decimal form of the hexadecimal digits in
 * its name. Taking 2130837504 as 0x7F020000, DRAWABLE_7F020014 is 2130837504 + 20 = 2130837524.
 */
package app.core;

public final class ResourceIds18 {
    /**
     * The eight fields with no initializer here are set in the static block. They are therefore
     * not compile-time constants, so other classes read them at run time instead of inlining the
     * numbers.
     */
    public static final int DRAWABLE_7F020019;
    public static final int DRAWABLE_7F020020;
    public static final int DRAWABLE_7F020014 = 2130837524;
    public static final int DRAWABLE_7F02001E;
    public static final int DRAWABLE_7F020018 = 2130837528;
    public static final int DRAWABLE_7F020011 = 2130837521;
    public static final int DRAWABLE_7F02000E = 2130837518;
    public static final int DRAWABLE_7F02000F = 2130837519;
    public static final int DRAWABLE_7F02000B = 2130837515;
    public static final int DRAWABLE_7F02001C;
    public static final int DRAWABLE_7F020012 = 2130837522;
    public static final int DRAWABLE_7F02001F;
    public static final int DRAWABLE_7F02001B;
    public static final int DRAWABLE_7F020007 = 2130837511;
    public static final int DRAWABLE_7F020005 = 2130837509;
    public static final int DRAWABLE_7F020021;
    public static final int DRAWABLE_7F020013 = 2130837523;
    public static final int DRAWABLE_7F02001A;
    public static final int DRAWABLE_7F020001 = 2130837505;
    public static final int DRAWABLE_7F020002 = 2130837506;
    public static final int DRAWABLE_7F020009 = 2130837513;
    public static final int DRAWABLE_7F02000A = 2130837514;
    public static final int DRAWABLE_7F020016 = 2130837526;
    public static final int DRAWABLE_7F020017 = 2130837527;
    public static final int DRAWABLE_7F020000 = 2130837504;
    public static final int DRAWABLE_7F020003 = 2130837507;
    public static final int DRAWABLE_7F020008 = 2130837512;
    public static final int DRAWABLE_7F02000C = 2130837516;
    public static final int DRAWABLE_7F020015 = 2130837525;
    public static final int DRAWABLE_7F02001D = 2130837533;
    public static final int DRAWABLE_7F020006 = 2130837510;
    public static final int DRAWABLE_7F020004 = 2130837508;
    public static final int DRAWABLE_7F020010 = 2130837520;
    public static final int DRAWABLE_7F02000D = 2130837517;
    /**
     * These four are read from the device package's generated R class rather than written as
     * literals, so they follow that class's values.
     */
    public static final int SHOW_STATE = com.zebra.ams.device.R.animator.fab_show_motion_spec;
    public static final int HIDE_STATE = com.zebra.ams.device.R.animator.fab_hide_motion_spec;
    public static final int extendMotion = com.zebra.ams.device.R.animator.fab_extend_motion_spec;
    public static final int shrinkMotion = com.zebra.ams.device.R.animator.fab_shrink_motion_spec;

    static {
        // Same name-to-number rule as the literals above. For example, 7F020019 gives 2130837504 +
        // 25 = 2130837529.
        DRAWABLE_7F020019 = 2130837529;
        DRAWABLE_7F02001F = 2130837535;
        DRAWABLE_7F020021 = 2130837537;
        DRAWABLE_7F02001A = 2130837530;
        DRAWABLE_7F020020 = 2130837536;
        DRAWABLE_7F02001C = 2130837532;
        DRAWABLE_7F02001B = 2130837531;
        DRAWABLE_7F02001E = 2130837534;
    }
}
