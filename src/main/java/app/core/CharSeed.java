package app.core;

public final class CharSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
