package app.core;

public final class KeySalt {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int salt() {
        return seed;
    }
}
