package app.core;

public final class KeyAnchor {
    private static int seed;

    public static int value() {
        return seed;
    }
}
