/*
 * Builds one shared table of shorts once, at class load: index 0 is zero, and indices 1 to 45 hold
 * strictly decreasing values from 25237 down to 13553.
 */
package app.core;

public class DecodeTable {
    public static short[] table;

    static {
        // Index 45 is the highest index written, so the length must exceed 45 or this block fails
        // with an index error.
        short[] entries = new short[0x3049238e ^ 0x551238ab ^ 0x655b1b0b];
        short last = entries[45];
        entries[0] = 0;
        entries[1] = 25237;
        entries[2] = 25127;
        entries[3] = 25031;
        entries[4] = 24443;
        entries[5] = 24359;
        entries[6] = 24203;
        entries[7] = 23671;
        entries[8] = 23593;
        entries[9] = 22993;
        entries[10] = 22871;
        entries[11] = 22769;
        entries[12] = 22691;
        entries[13] = 22573;
        entries[14] = 21683;
        entries[15] = 21589;
        entries[16] = 21517;
        entries[17] = 21407;
        entries[18] = 21319;
        entries[19] = 20183;
        entries[20] = 20113;
        entries[21] = 19267;
        entries[22] = 19181;
        entries[23] = 18541;
        entries[24] = 18451;
        entries[25] = 18367;
        entries[26] = 18269;
        entries[27] = 17419;
        entries[28] = 17341;
        entries[29] = 17231;
        entries[30] = 17123;
        entries[31] = 17029;
        entries[32] = 16937;
        entries[33] = 16843;
        entries[34] = 15803;
        entries[35] = 15733;
        entries[36] = 15643;
        entries[37] = 15551;
        entries[38] = 14249;
        entries[39] = 14143;
        entries[40] = 14011;
        entries[41] = 13907;
        entries[42] = 13829;
        entries[43] = 13723;
        entries[44] = 13669;
        entries[45] = 13553;
        table = entries;
    }

    /**
     * These aliases are declared after the static block, and static initializers run in text
     * order, so each one gets the filled array rather than null; all nine point to the same array,
     * so a write through one is seen through every other.
     */
    public static short[] DecodeTable = table;
    public static short[] KEYS = table;
    public static short[] SHIFTS = table;
    public static short[] TABLE = table;
    public static short[] VALUES = table;
    public static short[] keys = table;
    public static short[] masks = table;
    public static short[] shifts = table;
    public static short[] values = table;
}
