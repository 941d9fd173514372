package app.core;

public final class StringBank {
    public static String decode(String text, short key) {
        return text;
    }
}
