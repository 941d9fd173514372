package app.core;

public final class QuerySalt {
    private static int seed;

    public static int value() {
        return seed;
    }
}
