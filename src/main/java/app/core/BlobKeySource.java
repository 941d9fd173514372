package app.core;

public final class BlobKeySource {
    private static int seed;

    public static int get() {
        return seed;
    }
}
