package app.core;

public final class LogSeedState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
