package app.core;

public final class iRt {
    private static int seed;

    public static int Ys() {
        return seed;
    }
}
