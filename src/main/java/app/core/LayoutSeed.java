package app.core;

public final class LayoutSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
