package app.core;

public final class SeedTable {
    public static short[] values = new short[1];
    private static int seed;

    public static int getKeySeed() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int seed() {
        return seed;
    }
}
