package app.core;

public final class KeyProvider2 {
    private static int seed;

    public static int key() {
        return seed;
    }
}
