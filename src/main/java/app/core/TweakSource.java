package app.core;

public final class TweakSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
