package app.core;

public final class XorTable {
    public static short[] KEYS = new short[1];
    public static short[] VALUES = new short[1];
    public static short[] values = new short[1];
}
