package app.core;

public final class SeedCharlie {
    private static int seed;

    public static int get() {
        return seed;
    }
}
