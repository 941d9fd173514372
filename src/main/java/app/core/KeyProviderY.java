package app.core;

public final class KeyProviderY {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int getKeyInt() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int nextInt2() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
