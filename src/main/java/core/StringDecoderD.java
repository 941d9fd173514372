package core;

public final class StringDecoderD {
    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
