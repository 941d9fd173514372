package core;

public final class StringDecoderB {
    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }
}
