package app.core;

public final class KeyTweak {
    private static int seed;

    public static int value() {
        return seed;
    }
}
