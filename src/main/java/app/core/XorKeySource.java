package app.core;

public final class XorKeySource {
    private static int seed;

    public static int seed() {
        return seed;
    }
}
