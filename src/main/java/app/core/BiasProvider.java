package app.core;

public final class BiasProvider {
    private static int seed;

    public static int getInt() {
        return seed;
    }
}
