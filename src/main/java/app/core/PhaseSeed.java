package app.core;

public final class PhaseSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
