package app.core;

public final class StringDecoderD {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeStringOffset(String text, short key) {
        return text;
    }

    public static String decodeTriple(String text, short key) {
        return text;
    }
}
