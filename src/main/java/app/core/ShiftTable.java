package app.core;

public final class ShiftTable {
    public static short[] KEYS = new short[1];
    public static short[] SHIFTS = new short[1];
    public static short[] VALUES = new short[1];
    public static short[] entries = new short[1];
    public static short[] keys = new short[1];
    public static short[] shifts = new short[1];
    public static short[] values = new short[1];
    private static int seed;

    public static int seed() {
        return seed;
    }
}
