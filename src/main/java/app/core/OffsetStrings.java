package app.core;

public final class OffsetStrings {
    public static String decodeStringOffset(String text, short key) {
        return text;
    }
}
