package app.core;

public final class TextMixer {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String unmix(String text, short key1, short key2) {
        return text;
    }
}
