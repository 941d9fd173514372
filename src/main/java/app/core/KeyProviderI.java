package app.core;

public final class KeyProviderI {
    private static int seed;

    public static int currentKey() {
        return seed;
    }

    public static int get() {
        return seed;
    }

    public static int getIndexValue() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getKeyInt() {
        return seed;
    }

    public static int getKeyValue() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int getValue() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int keyPart() {
        return seed;
    }

    public static int keyValue() {
        return seed;
    }

    public static int next() {
        return seed;
    }

    public static int nextInt() {
        return seed;
    }

    public static int nextKey() {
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
