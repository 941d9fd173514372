package app.core;

public final class StringKeyProvider {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
