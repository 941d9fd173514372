package app.core;

public final class DualKeyCodec {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
