package core;

public final class CharDecoder {
    public static String decodeSalted(String text, short key1, short key2) {
        return text;
    }
}
