package app.core;

public final class HintDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
