package app.core;

public final class TokenSource {
    private static int seed;

    public static int token() {
        return seed;
    }
}
