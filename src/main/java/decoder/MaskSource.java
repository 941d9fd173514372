package decoder;

public final class MaskSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
