package app.core;

public final class SeedEcho {
    private static int seed;

    public static int get() {
        return seed;
    }
}
