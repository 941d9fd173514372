package app.core;

public final class SeedKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
