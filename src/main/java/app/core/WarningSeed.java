package app.core;

public final class WarningSeed {
    private static int seed;

    public static int value() {
        return seed;
    }
}
