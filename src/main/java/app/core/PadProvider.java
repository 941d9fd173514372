package app.core;

public final class PadProvider {
    private static int seed;

    public static int getInt() {
        return seed;
    }

    public static int value() {
        return seed;
    }
}
