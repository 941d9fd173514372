package app.core;

public final class APIUtils {
    public static String decodeAsciiXor(String text, short key) {
        return text;
    }
}
