package core;

public final class KeyTable {
    public static short[] values = new short[1];
}
