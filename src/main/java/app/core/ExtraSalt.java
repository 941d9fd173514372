package app.core;

public final class ExtraSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
