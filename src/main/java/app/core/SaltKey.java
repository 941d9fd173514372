package app.core;

public final class SaltKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
