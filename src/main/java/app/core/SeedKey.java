package app.core;

public final class SeedKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
