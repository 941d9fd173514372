package app.core;

public final class OffsetProvider {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getInt() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
