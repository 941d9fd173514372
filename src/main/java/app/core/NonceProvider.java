package app.core;

public final class NonceProvider {
    private static int seed;

    public static int value() {
        return seed;
    }
}
