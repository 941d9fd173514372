package core;

public final class MaskSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
