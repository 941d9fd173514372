package app.core;

public final class BaseKey {
    private static int seed;

    public static int get() {
        return seed;
    }
}
