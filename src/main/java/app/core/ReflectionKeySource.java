package app.core;

public final class ReflectionKeySource {
    private static int seed;

    public static int get() {
        return seed;
    }

    public static int key() {
        return seed;
    }
}
