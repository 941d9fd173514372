package app.core;

public final class KeyMask {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int mask() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
