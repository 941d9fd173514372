package app.core;

public final class StringSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
