package app.core;

public final class OffsetKeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
