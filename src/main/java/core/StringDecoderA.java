package core;

public final class StringDecoderA {
    public static String decodeKeyString(String text, short key) {
        return text;
    }

    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShiftString(String text, short key) {
        return text;
    }
}
