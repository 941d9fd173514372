package app.core;

public final class StringSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
