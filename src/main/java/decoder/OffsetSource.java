package decoder;

public final class OffsetSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
