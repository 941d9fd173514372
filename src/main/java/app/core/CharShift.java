package app.core;

public final class CharShift {
    private static final CharShift INSTANCE = new CharShift();
    private static int seed;

    public int charFrom(int value) {
        return value;
    }

    public int offsetOf(int value) {
        return value;
    }

    public static int getSeed() {
        return seed;
    }

    public static CharShift of(int codePoint) {
        return INSTANCE;
    }
}
