package app.core;

public final class CipherStep {
    private static int seed;

    public static int value() {
        return seed;
    }
}
