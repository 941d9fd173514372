package core;

public final class KeyProviderH {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
