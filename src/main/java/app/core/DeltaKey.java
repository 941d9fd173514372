package app.core;

public final class DeltaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
