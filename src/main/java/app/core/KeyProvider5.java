package app.core;

public final class KeyProvider5 {
    private static int seed;

    public static int key() {
        return seed;
    }
}
