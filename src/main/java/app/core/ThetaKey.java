package app.core;

public final class ThetaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
