package app.core;

public final class BiasSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
