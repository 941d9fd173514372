package app.core;

public final class MixSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
