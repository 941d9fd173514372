/*
 * Holds named int constants. As compile-time constants they are copied into every class that reads
 * them, so changing a value means rebuilding those classes. The values do not follow the order of
 * the names, so code should refer to the names and never assume a sequence.
 */
package app.core;

public final class DimensionIds {
    public static final int DIMEN_RES_01 = 2131165336;
    public static final int DIMEN_RES_02 = 2131165334;
    public static final int DIMEN_RES_03 = 2131165326;
    public static final int DIMEN_RES_04 = 2131165320;
    public static final int DIMEN_RES_05 = 2131165328;
    public static final int DIMEN_RES_06 = 2131165319;
    public static final int DIMEN_RES_07 = 2131165327;
    public static final int DIMEN_RES_08 = 2131165325;
    public static final int DIMEN_RES_09 = 2131165335;
    public static final int DIMEN_RES_10 = 2131165346;
    public static final int DIMEN_RES_11 = 2131165333;
    public static final int DIMEN_RES_12 = 2131165330;
    public static final int DIMEN_RES_13 = 2131165337;
    public static final int DIMEN_RES_14 = 2131165324;
    public static final int DIMEN_RES_15 = 2131165345;
    public static final int DIMEN_RES_16 = 2131165321;
    public static final int DIMEN_RES_17 = 2131165329;
    public static final int DIMEN_RES_18 = 2131165322;
    public static final int DIMEN_RES_19 = 2131165331;
    public static final int DIMEN_RES_20 = 2131165323;
    public static final int DIMEN_RES_21 = 2131165332;
}
