package app;

public final class KeySource {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
