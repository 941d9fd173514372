package codec;

public final class SaltSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
