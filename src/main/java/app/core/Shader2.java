package app.core;

public final class Shader2 {
    public static String decodeString(String text, short key) {
        return text;
    }
}
