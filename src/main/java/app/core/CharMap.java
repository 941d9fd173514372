package app.core;

public final class CharMap {
    private static final CharMap INSTANCE = new CharMap();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public static CharMap of(int codePoint) {
        return INSTANCE;
    }
}
