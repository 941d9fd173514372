package app.core;

public final class KeyBase {
    private static int seed;

    public static int base() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
