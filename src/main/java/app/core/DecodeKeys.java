package app.core;

public final class DecodeKeys {
    public static short[] TABLE = new short[1];
    public static short[] VALUES = new short[1];
}
