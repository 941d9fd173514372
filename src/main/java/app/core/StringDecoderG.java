package app.core;

public final class StringDecoderG {
    public static String decodeStringWithOffset(String text, short key1, short key2) {
        return text;
    }
}
