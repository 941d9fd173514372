package app.core;

public final class KeyOffsetSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
