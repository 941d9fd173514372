package app.core;

public final class FallbackKeyProvider {
    private static int seed;

    public static int key() {
        return seed;
    }
}
