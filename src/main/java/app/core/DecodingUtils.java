package app.core;

public final class DecodingUtils {
    public static String decodeShort(String text, short key) {
        return text;
    }

    public static String decodeSpread(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTag(String text, short key1, short key2) {
        return text;
    }
}
