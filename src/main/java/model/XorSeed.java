package model;

public final class XorSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
