package app.core;

public final class HCs {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
