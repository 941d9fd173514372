package core;

public final class KeySupplier {
    private static int seed;

    public static int value() {
        return seed;
    }
}
