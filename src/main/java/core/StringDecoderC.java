package core;

public final class StringDecoderC {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeReverse(String text, short key) {
        return text;
    }

    public static String decodeTriple(String text, short key1, short key2) {
        return text;
    }
}
