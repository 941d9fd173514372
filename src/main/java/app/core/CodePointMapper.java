package app.core;

public final class CodePointMapper {
    private static final CodePointMapper INSTANCE = new CodePointMapper();

    public int fromIndex(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public static CodePointMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CodePointMapper of(int codePoint) {
        return INSTANCE;
    }
}
