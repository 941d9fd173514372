package app.core;

public final class StringRotor {
    public static String decode(String text, short key) {
        return text;
    }
}
