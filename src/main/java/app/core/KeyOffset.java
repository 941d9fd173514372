package app.core;

public final class KeyOffset {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int offset() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
