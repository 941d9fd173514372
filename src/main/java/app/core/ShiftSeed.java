package app.core;

public final class ShiftSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
