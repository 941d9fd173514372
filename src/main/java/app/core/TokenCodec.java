package app.core;

public final class TokenCodec {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
