package app.core;

public final class ShiftKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
