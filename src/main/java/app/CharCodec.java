package app;

public final class CharCodec {
    private static final CharCodec INSTANCE = new CharCodec();

    public int decodeChar(int value) {
        return value;
    }

    public int encodedValue(int value) {
        return value;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
