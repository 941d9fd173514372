package app.core;

public final class CipherMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
