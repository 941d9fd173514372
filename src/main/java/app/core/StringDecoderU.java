package app.core;

public final class StringDecoderU {
    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }
}
