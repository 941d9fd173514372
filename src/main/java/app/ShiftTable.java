package app;

public final class ShiftTable {
    public static short[] VALUES = new short[1];
}
