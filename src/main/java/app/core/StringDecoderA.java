package app.core;

public final class StringDecoderA {
    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShift(String text, short key) {
        return text;
    }

    public static String decodeShiftString(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }
}
