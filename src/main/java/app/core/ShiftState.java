package app.core;

public final class ShiftState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }

    public static int getShift() {
        return seed;
    }
}
