package app.core;

public final class KeySeeds {
    private static int seed;

    public static int current() {
        return seed;
    }
}
