package app.core;

public final class SessionSeed {
    private static int seed;

    public static int getSeed() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
