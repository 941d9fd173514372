package core;

public final class MessageDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
