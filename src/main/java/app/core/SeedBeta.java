package app.core;

public final class SeedBeta {
    private static int seed;

    public static int get() {
        return seed;
    }
}
