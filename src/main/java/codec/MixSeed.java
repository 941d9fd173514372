package codec;

public final class MixSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
