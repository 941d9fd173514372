package app.core;

public final class XorSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
