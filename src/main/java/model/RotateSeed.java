package model;

public final class RotateSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
