package app.core;

public final class KeyProviderB {
    private static int seed;

    public static int baseKey() {
        return seed;
    }

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getKeyInt() {
        return seed;
    }

    public static int getKeySeed() {
        return seed;
    }

    public static int getKeyValue() {
        return seed;
    }

    public static int getOffset() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int getSeedInt() {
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

    public static int mask() {
        return seed;
    }

    public static int next() {
        return seed;
    }

    public static int nextInt() {
        return seed;
    }

    public static int nextInt2() {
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
