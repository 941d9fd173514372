package app.core;

public final class FoldDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
