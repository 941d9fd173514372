package app.core;

public final class HostSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
