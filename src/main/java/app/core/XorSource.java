package app.core;

public final class XorSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
