package app.core;

public final class DualKeyDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeRotated(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSecondary(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStepped(String text, short key1, short key2) {
        return text;
    }

    public static String decodeVariant(String text, short key1, short key2) {
        return text;
    }
}
