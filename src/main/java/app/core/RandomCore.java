package app.core;

public final class RandomCore {
    private static int seed;

    public static int nextInt() {
        return seed;
    }
}
