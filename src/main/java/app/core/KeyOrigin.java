package app.core;

public final class KeyOrigin {
    private static int seed;

    public static int value() {
        return seed;
    }
}
