package app.core;

public final class TripleDecoder {
    public static String decodeTriple(String text, short key) {
        return text;
    }
}
