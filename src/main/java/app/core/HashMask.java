package app.core;

public final class HashMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
