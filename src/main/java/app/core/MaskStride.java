package app.core;

public final class MaskStride {
    private static int seed;

    public static int value() {
        return seed;
    }
}
