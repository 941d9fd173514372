package app.core;

public final class ThreadNameKeys {
    private static int seed;

    public static int key() {
        return seed;
    }
}
