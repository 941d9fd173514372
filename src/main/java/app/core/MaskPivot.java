package app.core;

public final class MaskPivot {
    private static int seed;

    public static int value() {
        return seed;
    }
}
