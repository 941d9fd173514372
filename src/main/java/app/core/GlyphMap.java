package app.core;

public final class GlyphMap {
    private static final GlyphMap INSTANCE = new GlyphMap();

    public int fromIndex(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public static GlyphMap forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMap of(int codePoint) {
        return INSTANCE;
    }
}
