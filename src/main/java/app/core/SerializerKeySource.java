package app.core;

public final class SerializerKeySource {
    private static int seed;

    public static int get() {
        return seed;
    }
}
