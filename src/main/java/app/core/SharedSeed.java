package app.core;

public final class SharedSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
