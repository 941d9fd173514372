package app.core;

public final class CipherSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
