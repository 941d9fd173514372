package codec;

public final class Unscrambler {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeStepped(String text, short key) {
        return text;
    }
}
