package app.core;

public final class OffsetCodec {
    public static String decodeWithOffset(String text, short key) {
        return text;
    }
}
