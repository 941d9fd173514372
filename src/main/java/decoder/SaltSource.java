package decoder;

public final class SaltSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
