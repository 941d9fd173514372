package app.core;

public final class RowMessageDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
