package app.core;

public final class DecodeStringHelper {
    public static String decodeString(String text, short key) {
        return text;
    }
}
