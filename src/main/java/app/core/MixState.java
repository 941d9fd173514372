package app.core;

public final class MixState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
