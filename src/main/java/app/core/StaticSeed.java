package app.core;

public final class StaticSeed {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
