package app.core;

public final class KeyPivot {
    private static int seed;

    public static int value() {
        return seed;
    }
}
