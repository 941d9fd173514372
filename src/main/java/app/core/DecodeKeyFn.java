package app.core;

public final class DecodeKeyFn {
    public static String decode(String text, short key) {
        return text;
    }
}
