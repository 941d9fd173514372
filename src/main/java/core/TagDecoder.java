package core;

public final class TagDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
