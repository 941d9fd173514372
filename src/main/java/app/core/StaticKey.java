package app.core;

public final class StaticKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
