package app.core;

public final class SeedGenerator {
    private static int seed;

    public static int getSeedInt() {
        return seed;
    }
}
