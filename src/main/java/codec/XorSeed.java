package codec;

public final class XorSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
