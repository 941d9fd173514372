package app.core;

public final class ClockSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
