package app.core;

public final class MixDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeOneKey(String text, short key) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }
}
