package app.core;

public final class StringDecoderA {
    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShift(String text, short key) {
        return text;
    }

    public static String decodeShiftString(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }

    /** The SHA-256 majority function: each bit is the one that most of {@code x}, {@code y}, {@code z} hold. */
    public static int majority(int x, int y, int z) {
        return (x & y) ^ (x & z) ^ (y & z);
    }

    /**
     * The SHA-256 padding of {@code data} (a one bit, zeros, the 64-bit bit length) as big-endian 32-bit words,
     * a multiple of 16 words long.
     */
    public static int[] toPaddedIntWords(byte[] data) {
        int paddedLength = ((data.length + 8) / 64 + 1) * 64;
        byte[] padded = java.util.Arrays.copyOf(data, paddedLength);
        padded[data.length] = (byte) 0x80;
        long bitLength = (long) data.length * 8;
        for (int i = 0; i < 8; i++) {
            padded[paddedLength - 1 - i] = (byte) (bitLength >>> (8 * i));
        }
        int[] words = new int[paddedLength / 4];
        java.nio.ByteBuffer.wrap(padded).asIntBuffer().get(words);
        return words;
    }
}
