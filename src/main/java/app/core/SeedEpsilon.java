package app.core;

public final class SeedEpsilon {
    private static int seed;

    public static int get() {
        return seed;
    }
}
