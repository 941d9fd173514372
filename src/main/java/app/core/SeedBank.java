package app.core;

public final class SeedBank {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
