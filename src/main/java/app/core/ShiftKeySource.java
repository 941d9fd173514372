package app.core;

public final class ShiftKeySource {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
