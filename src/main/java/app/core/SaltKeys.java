package app.core;

public final class SaltKeys {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
