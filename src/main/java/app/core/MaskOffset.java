package app.core;

public final class MaskOffset {
    private static int seed;

    public static int value() {
        return seed;
    }
}
