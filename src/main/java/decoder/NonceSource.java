package decoder;

public final class NonceSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
