package app.core;

public final class rDt {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
