package app.core;

public final class KeyOffsets {
    private static int seed;

    public static int current() {
        return seed;
    }
}
