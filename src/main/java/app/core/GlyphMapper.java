package app.core;

public final class GlyphMapper {
    private static final GlyphMapper INSTANCE = new GlyphMapper();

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

    public static GlyphMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper of(int codePoint) {
        return INSTANCE;
    }
}
