package app.core;

public final class CodePoint {
    private static final CodePoint INSTANCE = new CodePoint();

    public int decodeValue(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public static CodePoint of(int codePoint) {
        return INSTANCE;
    }
}
