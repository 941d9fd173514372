package app.core;

public final class SeedRegistry {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
