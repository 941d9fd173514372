package app.core;

public final class SaltProvider {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getInt() {
        return seed;
    }

    public static int key() {
        return seed;
    }

    public static int nextInt() {
        return seed;
    }

    public static int salt() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
