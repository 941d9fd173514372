package app.core;

public final class LetterCipher {
    public static String decodeLetters(String text, short key) {
        return text;
    }
}
