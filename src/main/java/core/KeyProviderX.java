package core;

public final class KeyProviderX {
    private static int seed;

    public static int key() {
        return seed;
    }
}
