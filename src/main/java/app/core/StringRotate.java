package app.core;

public final class StringRotate {
    public static String decode(String text, short key) {
        return text;
    }
}
