package app.core;

public final class StepKey {
    private static int seed;

    public static int get() {
        return seed;
    }
}
