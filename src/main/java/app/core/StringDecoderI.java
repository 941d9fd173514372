package app.core;

public final class StringDecoderI {
    public static short[] keys = new short[1];
}
