package app.core;

public final class InitSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
