package app.core;

public final class BiasSource {
    private static int seed;

    public static int getKey() {
        return seed;
    }

    public static int getValue() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
