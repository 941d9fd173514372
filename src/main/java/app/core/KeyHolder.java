package app.core;

public final class KeyHolder {
    private static int seed;

    public static int key() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
