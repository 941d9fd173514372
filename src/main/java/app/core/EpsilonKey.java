package app.core;

public final class EpsilonKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
