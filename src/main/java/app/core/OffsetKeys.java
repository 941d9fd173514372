package app.core;

public final class OffsetKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
