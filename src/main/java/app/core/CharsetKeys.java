package app.core;

public final class CharsetKeys {
    private static int seed;

    public static int key() {
        return seed;
    }
}
