package model;

public final class TextResolver {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
