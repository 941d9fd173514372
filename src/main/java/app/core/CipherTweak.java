package app.core;

public final class CipherTweak {
    private static int seed;

    public static int value() {
        return seed;
    }
}
