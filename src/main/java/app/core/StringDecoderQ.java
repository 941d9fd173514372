package app.core;

public final class StringDecoderQ {
    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }
}
