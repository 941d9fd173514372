package core;

public final class KeyProviderQ {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
