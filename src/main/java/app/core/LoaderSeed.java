package app.core;

public final class LoaderSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
