package app.core;

public final class TextKeyProvider {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
