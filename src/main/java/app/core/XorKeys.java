package app.core;

public final class XorKeys {
    public static short[] table = new short[1];
}
