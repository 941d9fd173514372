package app.core;

public final class XorMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
