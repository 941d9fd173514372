package app.core;

public final class ActionSeedState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
