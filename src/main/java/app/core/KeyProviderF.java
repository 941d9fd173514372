package app.core;

public final class KeyProviderF {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
