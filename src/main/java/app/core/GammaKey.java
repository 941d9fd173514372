package app.core;

public final class GammaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
