package app.core;

public final class XorKeyTable {
    public static short[] keys = new short[1];
}
