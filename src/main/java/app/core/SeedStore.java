package app.core;

public final class SeedStore {
    private static int seed;

    public static int getKeySeed() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int getSeedInt() {
        return seed;
    }
}
