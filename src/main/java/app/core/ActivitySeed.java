package app.core;

public final class ActivitySeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
