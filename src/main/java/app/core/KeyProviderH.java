package app.core;

public final class KeyProviderH {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int getKeyValue() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
