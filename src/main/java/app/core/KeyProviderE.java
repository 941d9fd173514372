package app.core;

public final class KeyProviderE {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
