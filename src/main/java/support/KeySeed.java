package support;

public final class KeySeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
