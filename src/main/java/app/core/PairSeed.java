package app.core;

public final class PairSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
