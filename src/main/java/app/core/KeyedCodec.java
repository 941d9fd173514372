package app.core;

public final class KeyedCodec {
    public static String decrypt(String text, short key1, short key2) {
        return text;
    }
}
