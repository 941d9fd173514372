package app.core;

public final class CipherTable {
    public static short[] KEY = new short[1];
    public static short[] KEYS = new short[1];
}
