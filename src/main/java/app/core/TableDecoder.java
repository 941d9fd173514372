package app.core;

public final class TableDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String unpack(String text, short key1, short key2) {
        return text;
    }
}
