package app.core;

public final class OffsetState {
    private static int seed;

    public static int getOffset() {
        return seed;
    }

    public static int getSeed() {
        return seed;
    }
}
