package app.core;

public final class LogTextDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
