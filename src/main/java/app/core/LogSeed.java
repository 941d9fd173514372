package app.core;

public final class LogSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
