package app.core;

public final class KeyProviderG {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
