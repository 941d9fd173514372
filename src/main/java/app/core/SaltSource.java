package app.core;

public final class SaltSource {
    private static int seed;

    public static int current() {
        return seed;
    }

    public static int get() {
        return seed;
    }

    public static int getSalt() {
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

    public static int nextSalt() {
        return seed;
    }

    public static int salt() {
        return seed;
    }

    public static int seed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
