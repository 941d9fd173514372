package app.core;

public final class NonceSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
