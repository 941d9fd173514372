package app.core;

public final class TextSeed {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
