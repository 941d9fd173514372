package app.core;

public final class CodeMapper {
    private static final CodeMapper INSTANCE = new CodeMapper();

    public int fromValue(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static CodeMapper of(int codePoint) {
        return INSTANCE;
    }
}
