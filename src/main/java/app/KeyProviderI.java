package app;

public final class KeyProviderI {
    private static int seed;

    public static int nextKey() {
        return seed;
    }
}
