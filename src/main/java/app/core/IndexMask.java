package app.core;

public final class IndexMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
