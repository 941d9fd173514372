package decoder;

public final class PadSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
