package app;

public final class ReflectionUtil {
    public static String decodeString(String text, short key) {
        return text;
    }
}
