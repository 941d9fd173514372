package app.core;

public final class PrefixSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
