package app.core;

public final class ServiceSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
