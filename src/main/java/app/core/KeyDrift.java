package app.core;

public final class KeyDrift {
    private static int seed;

    public static int value() {
        return seed;
    }
}
