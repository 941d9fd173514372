package app.core;

public final class SeedAlpha {
    private static int seed;

    public static int get() {
        return seed;
    }
}
