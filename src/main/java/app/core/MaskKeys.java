package app.core;

public final class MaskKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
