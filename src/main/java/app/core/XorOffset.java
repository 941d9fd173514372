package app.core;

public final class XorOffset {
    private static int seed;

    public static int value() {
        return seed;
    }
}
