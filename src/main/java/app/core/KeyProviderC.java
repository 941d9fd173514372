package app.core;

public final class KeyProviderC {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int nextKey() {
        return seed;
    }

    public static int seed() {
        return seed;
    }
}
