package app.core;

public final class pRt {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
