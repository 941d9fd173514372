package app.core;

public final class KeyProviderA {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int getKeySeed() {
        return seed;
    }

    public static int nextKey() {
        return seed;
    }

    public static int seed() {
        return seed;
    }
}
