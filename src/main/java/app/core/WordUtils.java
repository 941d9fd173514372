package app.core;

/** Conversions between 32-bit words and bytes. */
public final class WordUtils {
    /** The words as bytes, each word big-endian. */
    public static byte[] toBytes(int[] words) {
        byte[] bytes = new byte[words.length * 4];
        for (int i = 0; i < words.length; i++) {
            bytes[i * 4] = (byte) (words[i] >>> 24);
            bytes[i * 4 + 1] = (byte) (words[i] >>> 16);
            bytes[i * 4 + 2] = (byte) (words[i] >>> 8);
            bytes[i * 4 + 3] = (byte) words[i];
        }
        return bytes;
    }
}
