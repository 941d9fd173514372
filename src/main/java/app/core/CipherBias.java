package app.core;

public final class CipherBias {
    private static int seed;

    public static int value() {
        return seed;
    }
}
