package model;

public final class PadSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
