package app.core;

public final class SeedGamma {
    private static int seed;

    public static int get() {
        return seed;
    }
}
