package app.core;

public final class SeedValue {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
