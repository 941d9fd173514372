package core;

public final class StringDecoderW {
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
}
