package model;

public final class OffsetSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
