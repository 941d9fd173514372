package app.core;

public final class CipherKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
