package model;

public final class ShiftSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
