package app.core;

/** Key table of a string-hiding loop (the strings are blank here, so the loop never reads it). */
public final class xBlock {
    public static short[] table = new short[1];
}
