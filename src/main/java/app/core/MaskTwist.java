package app.core;

public final class MaskTwist {
    private static int seed;

    public static int value() {
        return seed;
    }
}
