package app.core;

public final class StringDecrypter {
    public static String decrypt(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptAlternate(String text, short key1, short key2) {
        return text;
    }

    public static String decryptPair(String text, short key1, short key2) {
        return text;
    }
}
