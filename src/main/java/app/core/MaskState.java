package app.core;

public final class MaskState {
    private static int seed;

    public static int getMask() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }
}
