package core;

public final class LiteralCipher {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
