package core;

public final class ValueDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
