package app.core;

public final class ResourceSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
