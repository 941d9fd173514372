package app.core;

public final class ShiftProvider {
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
