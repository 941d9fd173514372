package app.core;

public final class IntKeySource {
    private static int seed;

    public static int key() {
        return seed;
    }
}
