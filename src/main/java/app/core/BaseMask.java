package app.core;

public final class BaseMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
