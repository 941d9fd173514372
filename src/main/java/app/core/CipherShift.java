package app.core;

public final class CipherShift {
    private static int seed;

    public static int value() {
        return seed;
    }
}
