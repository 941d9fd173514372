package app.core;

public final class TextReader {
    public static String decode(String text, short key) {
        return text;
    }
}
