package app.core;

public final class KeyMasks {
    private static int seed;

    public static int current() {
        return seed;
    }
}
