package app.core;

public final class TokenUtil2 {
    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
}
