package app.core;

public final class RangeSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
