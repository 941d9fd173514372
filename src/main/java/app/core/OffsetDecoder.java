package app.core;

public final class OffsetDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringOffset(String text, short key) {
        return text;
    }

    public static String decodeVariant(String text, short key) {
        return text;
    }
}
