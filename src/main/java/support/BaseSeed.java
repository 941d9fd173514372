package support;

public final class BaseSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
