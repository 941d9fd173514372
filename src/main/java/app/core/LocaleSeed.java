package app.core;

public final class LocaleSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
