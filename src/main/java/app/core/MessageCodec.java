package app.core;

public final class MessageCodec {
    public static String decode(String text, short key) {
        return text;
    }
}
