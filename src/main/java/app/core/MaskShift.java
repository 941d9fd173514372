package app.core;

public final class MaskShift {
    private static int seed;

    public static int value() {
        return seed;
    }
}
