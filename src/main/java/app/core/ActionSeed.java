package app.core;

public final class ActionSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
