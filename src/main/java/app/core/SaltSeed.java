package app.core;

public final class SaltSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
