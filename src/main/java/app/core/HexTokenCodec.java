/*
 * Implements Codec3 for String keys. It turns byte arrays into hex text through ByteRange and
 * accepts tokens only when they are exactly 32 characters long and CodecUtils also accepts them.
 * buildKey builds a string one code point at a time.
 */
package app.core;

public final class HexTokenCodec implements Codec3<String> {
    @Override
    public String toHex(byte[] data) {
        return ByteRange.wrap(data).toHex();
    }

    @Override
    public byte[] encrypt(byte[] data, String key) {
        return ByteRange.parse(key).toByteArray();
    }

    @Override
    public boolean isValidToken(String value) {
        // Null is rejected before CodecUtils is called, and the token must be exactly 32
        // characters long.
        return value != null && CodecUtils.isValid(value) && value.length() == 32;
    }

    @Override
    public String buildKey() {
        String source = "";
        short mask = (short) (SeedState.get() ^ 0xffff9000);
        short step = (short) (SeedState.get() ^ 0xffffd71c);
        int[] buffer = new int[source.length()];
        CodePointIterator iterator = new CodePointIterator(source);
        int index = 0;
        // shift every code point back by a position-dependent amount
        while (iterator.hasNext()) {
            int value = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(value);
            // Each code point is mapped to its CharCodec index, shifted down by (step * index) XOR
            // mask, and mapped back through the same CharCodec.
            buffer[index] = codec.fromIndex(codec.toIndex(value) - (((step * index) ^ mask)));
            index++;
        }
        // Only the first index entries are used, which is the number of code points read.
        return new String(buffer, 0, index);
    }
}
