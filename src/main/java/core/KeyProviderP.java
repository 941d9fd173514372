package core;

public final class KeyProviderP {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
