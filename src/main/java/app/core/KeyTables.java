package app.core;

public final class KeyTables {
    public static short[] VALUES = new short[1];
}
