package app.core;

public final class SignatureReflectionUtil {
    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
