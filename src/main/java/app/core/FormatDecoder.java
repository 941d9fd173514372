package app.core;

public final class FormatDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
