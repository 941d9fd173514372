package app.core;

public final class ShiftSource {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int getShift() {
        return seed;
    }

    public static int getValue() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int next() {
        return seed;
    }

    public static int nextShift() {
        return seed;
    }

    public static int shift() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
