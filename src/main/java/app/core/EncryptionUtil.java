package app.core;

public final class EncryptionUtil {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
}
