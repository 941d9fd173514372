package app.core;

public final class RandomSource2 {
    private static int seed;

    public static int getFallbackInt() {
        return seed;
    }
}
