package app.core;

public final class BetaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
