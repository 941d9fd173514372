package app.core;

public final class qW {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
