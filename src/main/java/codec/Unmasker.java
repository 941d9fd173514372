package codec;

public final class Unmasker {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
}
