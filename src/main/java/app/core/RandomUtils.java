package app.core;

public final class RandomUtils {
    private static int seed;

    public static int get32() {
        return seed;
    }
}
