package app.core;

public final class SeedDelta {
    private static int seed;

    public static int get() {
        return seed;
    }
}
