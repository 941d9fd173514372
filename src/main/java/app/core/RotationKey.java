package app.core;

public final class RotationKey {
    private static int seed;

    public static int get() {
        return seed;
    }
}
