package app.core;

public final class GroupSalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
