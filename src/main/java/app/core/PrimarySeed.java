package app.core;

public final class PrimarySeed {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
