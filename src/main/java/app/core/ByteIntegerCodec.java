/*
 * Codec that maps Integer values in the signed byte range to bytes. Decoding reads only the first
 * byte of the input array.
 */
package app.core;

public final class ByteIntegerCodec implements Codec3<Integer> {
    @Override
    public Integer decode(byte[] data) {
        // The byte is sign-extended, so 0xFF decodes to -1 rather than 255; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return (int) data[0];
    }

    @Override
    public byte[] encode(byte[] input, Integer data) {
        // The input array is ignored; the result depends only on the value and the fixed argument
        // passed to encodeInt.
        return ByteCodec2.encodeInt(data, 33);
    }

    @Override
    public boolean canEncode(Integer data) {
        // Accepts -128 through 127 inclusive, so 127 passes and 128 or null is rejected.
        return data != null && data >= Byte.MIN_VALUE && data < 128;
    }

    @Override
    public String getName() {
        // Decodes the codec name.
        final short shift = (short) (KeySource.key() ^ -2829);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            codePoints[i] = codec.encodeChar((shift + shift + shift + i) + codec.offsetOf(code));
            i++;
        }
        return new String(codePoints, 0, i);
    }
}
