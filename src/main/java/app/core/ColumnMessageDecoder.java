package app.core;

public final class ColumnMessageDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
