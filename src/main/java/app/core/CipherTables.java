package app.core;

public final class CipherTables {
    public static short[] keys = new short[1];
}
