package app.core;

public final class Keys {
    private static int seed;

    public static int key() {
        return seed;
    }
}
