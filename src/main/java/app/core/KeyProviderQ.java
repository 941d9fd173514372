package app.core;

public final class KeyProviderQ {
    private static int seed;

    public static int getSeed() {
        return seed;
    }

    public static int nextValue() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
