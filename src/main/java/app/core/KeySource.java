package app.core;

public final class KeySource {
    private static int seed;

    public static int fetchNextId() {
        return seed;
    }

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getKeyBad() {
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

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
