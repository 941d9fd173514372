package app.core;

public final class KeyProviderX {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int getSeed() {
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
