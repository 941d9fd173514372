package app.core;

public final class ErrorSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
