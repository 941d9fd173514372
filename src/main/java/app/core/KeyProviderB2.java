package app.core;

public final class KeyProviderB2 {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
