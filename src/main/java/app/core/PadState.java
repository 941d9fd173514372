package app.core;

public final class PadState {
    private static int seed;

    public static int getPad() {
        return seed;
    }
}
