package app.core;

public final class StaticKeyProvider {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
