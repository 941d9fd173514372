package app.core;

public final class ThreadSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
