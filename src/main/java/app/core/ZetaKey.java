package app.core;

public final class ZetaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
