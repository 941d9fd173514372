package support;

public final class SaltSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
