package app.core;

public final class TagSeedState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
