package app.core;

public final class OffsetSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
