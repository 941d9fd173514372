package core;

public final class KeyProviderZ {
    private static int seed;

    public static int getSeedInt() {
        return seed;
    }
}
