package app.core;

public final class ObfuscatedText {
    public static String decode(String text, short key) {
        return text;
    }
}
