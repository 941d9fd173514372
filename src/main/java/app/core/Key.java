package app.core;

public final class Key {
    private static int seed;

    public static int key() {
        return seed;
    }
}
