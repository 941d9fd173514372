package app.core;

public final class CipherPad {
    private static int seed;

    public static int value() {
        return seed;
    }
}
