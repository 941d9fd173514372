package app.core;

public final class GlyphTable {
    private static final GlyphTable INSTANCE = new GlyphTable();

    public int codePointAt(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public static GlyphTable forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphTable of(int codePoint) {
        return INSTANCE;
    }
}
