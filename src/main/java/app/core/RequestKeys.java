package app.core;

public final class RequestKeys {
    private static int seed;

    public static int key() {
        return seed;
    }
}
