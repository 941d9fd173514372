package app.core;

public final class SeedCounter {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
