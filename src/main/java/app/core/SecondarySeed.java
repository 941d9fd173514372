package app.core;

public final class SecondarySeed {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
