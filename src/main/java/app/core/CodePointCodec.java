package app.core;

public final class CodePointCodec {
    private static final CodePointCodec INSTANCE = new CodePointCodec();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static CodePointCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
