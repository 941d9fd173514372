package app.core;

public final class XorSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
