package app.core;

public final class XorPad {
    private static int seed;

    public static int value() {
        return seed;
    }
}
