package app.core;

public final class ZoneSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
