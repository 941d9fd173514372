package app.core;

public final class SeedGolf {
    private static int seed;

    public static int get() {
        return seed;
    }
}
