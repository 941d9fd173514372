package support;

public final class MessageDecoder {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
