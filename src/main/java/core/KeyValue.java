package core;

public final class KeyValue {
    private static int seed;

    public static int value() {
        return seed;
    }
}
