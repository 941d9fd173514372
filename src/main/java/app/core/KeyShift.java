package app.core;

public final class KeyShift {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int shift() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
