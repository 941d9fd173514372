package app.core;

public final class StringDecoderB {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeComposite(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }
}
