package app.core;

public final class ServiceKeySource {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
