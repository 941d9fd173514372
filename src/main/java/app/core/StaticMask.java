package app.core;

public final class StaticMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
