package app.core;

public final class CodeUnmasker {
    public static String decode(String text, short key) {
        return text;
    }
}
