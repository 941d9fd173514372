package app.core;

public final class SchemaKeySource {
    private static int seed;

    public static int getKey() {
        return seed;
    }
}
