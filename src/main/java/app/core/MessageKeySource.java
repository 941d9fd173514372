package app.core;

public final class MessageKeySource {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int getKey() {
        return seed;
    }

    public static int key() {
        return seed;
    }
}
