package app.core;

public final class CipherOffset {
    private static int seed;

    public static int value() {
        return seed;
    }
}
