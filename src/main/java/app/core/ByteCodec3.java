/*
 * Converts single Byte values to and from one-byte arrays for Codec3, and builds its name at run
 * time from a seed-keyed literal.
 */
package app.core;

public final class ByteCodec3 implements Codec3<Byte> {
    @Override public Byte decode(byte[] scratch) {
        return scratch[0];
    }

    @Override public byte[] encode(byte[] scratch, Byte value) {
        // scratch is ignored and a new array is returned; a null value fails on unboxing, the one
        // case isValid rejects.
        return new byte[] { value.byteValue() };
    }

    @Override public boolean isValid(Byte value) {
        return value != null;
    }

    @Override public String getName() {
        short k1 = (short) (SeedState.getSeed() ^ 0xffffed3b);
        short k2 = (short) (SeedState.getSeed() ^ 0xffffe210);
        // The buffer has one slot per char of the literal, which is at least its code point count,
        // and new String(buf, 0, i) keeps only the filled slots.
        int[] buf = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each code point at position i is lowered by (i * k2) ^ k1, both keys taken from the
            // current seed with different masks.
            buf[i] = codec.toChar(codec.toCode(cp) - ((i * k2) ^ k1));
            i++;
        }
        return new String(buf, 0, i);
    }
}
