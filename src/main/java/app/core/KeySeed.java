package app.core;

public final class KeySeed {
    private static int seed;

    public static int current() {
        return seed;
    }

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
