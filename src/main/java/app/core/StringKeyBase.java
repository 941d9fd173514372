package app.core;

public final class StringKeyBase {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
