package app.core;

public final class PadSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
