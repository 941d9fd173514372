package app.core;

public final class OffsetSource {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getOffset() {
        return seed;
    }

    public static int getValue() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int nextOffset() {
        return seed;
    }

    public static int offset() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
