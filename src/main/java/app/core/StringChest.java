package app.core;

public final class StringChest {
    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }
}
