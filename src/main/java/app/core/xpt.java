package app.core;

public final class xpt {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
