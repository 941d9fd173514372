package app.core;

public final class CharTranscoder {
    private static final CharTranscoder INSTANCE = new CharTranscoder();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public static CharTranscoder forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
