package app.core;

public final class LookupKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
