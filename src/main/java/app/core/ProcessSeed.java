package app.core;

public final class ProcessSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
