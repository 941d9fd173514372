package app.core;

public final class SaltTable {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
