package app.core;

public final class MaskBias {
    private static int seed;

    public static int value() {
        return seed;
    }
}
