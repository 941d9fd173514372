package core;

public final class KeyProviderR {
    private static int seed;

    public static int getFallbackInt() {
        return seed;
    }
}
