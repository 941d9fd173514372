package app.core;

public final class SeedFoxtrot {
    private static int seed;

    public static int get() {
        return seed;
    }
}
