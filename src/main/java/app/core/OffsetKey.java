package app.core;

public final class OffsetKey {
    private static int seed;

    public static int get() {
        return seed;
    }
}
