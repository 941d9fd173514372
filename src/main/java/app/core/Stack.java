package app.core;

public final class Stack {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
}
