package app.core;

public final class MaskDrift {
    private static int seed;

    public static int value() {
        return seed;
    }
}
