package app.core;

public final class ShortKeyTable {
    public static short[] KEYS = new short[1];
}
