package app.core;

public final class StringKeySeed {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
