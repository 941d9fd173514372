package app.core;

public final class SeedFactory {
    private static int seed;

    public static int getSeedInt() {
        return seed;
    }
}
