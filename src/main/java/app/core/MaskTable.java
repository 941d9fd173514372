package app.core;

public final class MaskTable {
    public static short[] MASKS = new short[1];
    public static short[] VALUES = new short[1];
    public static short[] values = new short[1];
    private static int seed;

    public static int seed() {
        return seed;
    }
}
