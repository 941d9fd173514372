package app.core;

public final class HeaderSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
