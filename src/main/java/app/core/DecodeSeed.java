package app.core;

public final class DecodeSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
