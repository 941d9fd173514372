package app.core;

public final class ShiftMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
