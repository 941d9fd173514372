package app.core;

public final class OffsetStringDecoder {
    public static String decodeStringOffset(String text, short key) {
        return text;
    }
}
