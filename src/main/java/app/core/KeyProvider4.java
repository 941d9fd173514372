package app.core;

public final class KeyProvider4 {
    private static int seed;

    public static int key() {
        return seed;
    }
}
