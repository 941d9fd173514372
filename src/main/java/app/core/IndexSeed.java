package app.core;

public final class IndexSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
