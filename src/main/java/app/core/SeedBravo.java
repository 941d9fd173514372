package app.core;

public final class SeedBravo {
    private static int seed;

    public static int get() {
        return seed;
    }
}
