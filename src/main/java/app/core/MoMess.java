package app.core;

public final class MoMess {
    public static short[] keys = new short[1];
}
