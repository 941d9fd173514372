package app.core;

public final class SeedSupplier {
    private static int seed;

    public static int getSeedInt() {
        return seed;
    }
}
