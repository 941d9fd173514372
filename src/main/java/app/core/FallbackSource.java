package app.core;

public final class FallbackSource {
    private static int seed;

    public static int getFallbackInt() {
        return seed;
    }
}
