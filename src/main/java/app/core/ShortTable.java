package app.core;

public final class ShortTable {
    public static short[] KEYS = new short[1];
    public static short[] VALUES = new short[1];
}
