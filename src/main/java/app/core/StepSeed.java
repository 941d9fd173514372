package app.core;

public final class StepSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
