package app.core;

public final class SeedEta {
    private static int seed;

    public static int get() {
        return seed;
    }
}
