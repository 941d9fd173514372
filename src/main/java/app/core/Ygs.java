package app.core;

public final class Ygs {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
