package app;

public final class KeyProviderR {
    private static int seed;

    public static int nextInt() {
        return seed;
    }
}
