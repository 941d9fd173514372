package model;

public final class TextUnmasker {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
