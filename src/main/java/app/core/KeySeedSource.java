package app.core;

public final class KeySeedSource {
    private static int seed;

    public static int nextInt() {
        return seed;
    }
}
