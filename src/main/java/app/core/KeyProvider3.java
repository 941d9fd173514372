package app.core;

public final class KeyProvider3 {
    private static int seed;

    public static int key() {
        return seed;
    }
}
