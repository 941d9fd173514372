package app.core;

public final class KeyTable {
    public static short[] ENTRIES = new short[1];
    public static short[] KEY = new short[1];
    public static short[] KEYS = new short[1];
    public static short[] MASKS = new short[1];
    public static short[] SHIFTS = new short[1];
    public static short[] VALUES = new short[1];
    public static short[] entries = new short[1];
    public static short[] keys = new short[1];
    public static short[] offsets = new short[1];
    public static short[] shifts = new short[1];
    public static short[] table = new short[1];
    public static short[] values = new short[1];
    private static int seed;

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
