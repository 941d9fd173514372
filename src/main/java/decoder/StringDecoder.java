package decoder;

public final class StringDecoder {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
