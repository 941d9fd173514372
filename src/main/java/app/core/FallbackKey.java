package app.core;

public final class FallbackKey {
    private static int seed;

    public static int getFallbackInt() {
        return seed;
    }
}
