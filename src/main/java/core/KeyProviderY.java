package core;

public final class KeyProviderY {
    private static int seed;

    public static int nextInt2() {
        return seed;
    }
}
