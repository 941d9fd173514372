package app.core;

public final class Tes {
    public static short[] Ys = new short[1];
}
