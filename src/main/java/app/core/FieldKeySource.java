package app.core;

public final class FieldKeySource {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
