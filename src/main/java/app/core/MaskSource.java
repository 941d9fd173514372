package app.core;

public final class MaskSource {
    private static int seed;

    public static int current() {
        return seed;
    }

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getMask() {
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

    public static int mask() {
        return seed;
    }

    public static int next() {
        return seed;
    }

    public static int nextMask() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
