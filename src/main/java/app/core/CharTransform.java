package app.core;

public final class CharTransform {
    private static final CharTransform INSTANCE = new CharTransform();

    public int fromCode(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static CharTransform forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform of(int codePoint) {
        return INSTANCE;
    }
}
