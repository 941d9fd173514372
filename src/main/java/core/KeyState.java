package core;

public final class KeyState {
    private static int seed;

    public static int value() {
        return seed;
    }
}
