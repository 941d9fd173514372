package app.core;

public final class CharShifter {
    private static final CharShifter INSTANCE = new CharShifter();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int fromCode(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromOffset(int value) {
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

    public int toOffset(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static CharShifter forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharShifter forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharShifter of(int codePoint) {
        return INSTANCE;
    }

    public static String shift(String text, short key) {
        return text;
    }

    public static String shift(String text, short key1, short key2) {
        return text;
    }

    public static String shiftReverse(String text, short key1, short key2) {
        return text;
    }

    public static String shiftSingle(String text, short key) {
        return text;
    }

    public static String shiftWithKeys(String text, short key1, short key2) {
        return text;
    }
}
