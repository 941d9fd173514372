package app.core;

public final class AlphaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
