package app.core;

public final class TagKeySource {
    private static int seed;

    public static int key() {
        return seed;
    }
}
