package app.core;

public final class KeyStream {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
