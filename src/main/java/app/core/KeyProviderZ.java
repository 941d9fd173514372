package app.core;

public final class KeyProviderZ {
    private static int seed;

    public static int getSeedInt() {
        return seed;
    }

    public static long getSeedLong() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
