package app.core;

/**
 * The preset dictionary that compressed SPDY/3 header blocks start from. Its text is a library constant that
 * this source never shows: it is left blank.
 */
public final class CompressionDictionary {
    public static final byte[] DICTIONARY = new byte[0];

    private CompressionDictionary() {
    }
}
