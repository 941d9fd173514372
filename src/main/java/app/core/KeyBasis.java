package app.core;

public final class KeyBasis {
    private static int seed;

    public static int value() {
        return seed;
    }
}
