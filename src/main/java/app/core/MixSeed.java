package app.core;

public final class MixSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
