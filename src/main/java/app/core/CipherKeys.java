package app.core;

public final class CipherKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
