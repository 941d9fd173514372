package app.core;

public final class VectorFormat {
    public static String decode(String text, short key) {
        return text;
    }
}
