package app.core;

public final class KeyProviderD {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
