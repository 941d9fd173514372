package core;

public final class SeedSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
