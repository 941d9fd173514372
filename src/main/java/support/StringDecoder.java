package support;

public final class StringDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
