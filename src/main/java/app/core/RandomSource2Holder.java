package app.core;

public final class RandomSource2Holder {
    private static int seed;

    public static int nextInt2() {
        return seed;
    }
}
