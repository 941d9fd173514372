package app.core;

public final class CharTable {
    private static final CharTable INSTANCE = new CharTable();

    public int charAt(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public static CharTable forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTable of(int codePoint) {
        return INSTANCE;
    }
}
