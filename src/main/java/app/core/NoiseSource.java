package app.core;

public final class NoiseSource {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int nextInt() {
        return seed;
    }
}
