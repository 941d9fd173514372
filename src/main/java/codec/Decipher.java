package codec;

public final class Decipher {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
}
