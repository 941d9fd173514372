package app.core;

public final class EtaKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
