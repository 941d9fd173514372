package app.core;

public final class MessageSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
