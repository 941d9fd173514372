package app.core;

public final class SeedHolder {
    private static int seed;

    public static int getSeed() {
        return seed;
    }

    public static int seed() {
        return seed;
    }
}
