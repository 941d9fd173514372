package app.core;

public final class KeyReflectionUtil {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeStringWithXor(String text, short key1, short key2) {
        return text;
    }
}
