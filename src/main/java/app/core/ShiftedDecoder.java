package app.core;

public final class ShiftedDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
