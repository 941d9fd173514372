package app.core;

public final class ZPs {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
