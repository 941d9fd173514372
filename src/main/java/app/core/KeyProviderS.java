package app.core;

public final class KeyProviderS {
    private static int seed;

    public static int getKeyValueS() {
        return seed;
    }
}
