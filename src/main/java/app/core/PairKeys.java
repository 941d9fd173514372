package app.core;

public final class PairKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
