package app.core;

public final class GlyphCodec {
    private static final GlyphCodec INSTANCE = new GlyphCodec();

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

    public int fromInt(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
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

    public int toInt(int value) {
        return value;
    }

    public int toOrdinal(int value) {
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

    public static String decodeWithSeed(String text, short key) {
        return text;
    }

    public static GlyphCodec forChar(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec forCode(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec of(int codePoint) {
        return INSTANCE;
    }
}
