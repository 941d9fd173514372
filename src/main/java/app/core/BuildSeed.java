package app.core;

public final class BuildSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
