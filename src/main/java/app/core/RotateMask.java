package app.core;

public final class RotateMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
