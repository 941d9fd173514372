package codec;

public final class MaskSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
