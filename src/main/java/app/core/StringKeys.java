package app.core;

public final class StringKeys {
    public static short[] table = new short[1];
}
