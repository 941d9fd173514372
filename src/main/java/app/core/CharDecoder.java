package app.core;

public final class CharDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMixed(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeStringWithPrefix(String text, short key1, short key2) {
        return text;
    }

    public static String decodeVariant(String text, short key) {
        return text;
    }

    public static String decodeWithSalt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
