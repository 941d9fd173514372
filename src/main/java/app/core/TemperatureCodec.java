/*
 * Float codec that only encodes. isValid accepts values from 5 to 45, and encode rounds to quarter
 * steps and writes a fixed-point short through ByteCodec2. decode always throws
 * UnsupportedOperationException, and describe returns decoded text.
 */
package app.core;

public final class TemperatureCodec implements Codec3<Float> {

    @Override
    public Float decode(byte[] buf) {
        throw new UnsupportedOperationException(TextTools.decodeWithKeys("",
                (short) (SecureRandomSource.getSeedInt() ^ 0x21dd),
                (short) (SecureRandomSource.getSeedInt() ^ 0x722d)));
    }

    /**
     * For example, 21.3 / 0.25 = 85.2 rounds to 85, times 0.25 gives 21.25, and times 256 gives
     * 5440. The 0xFFC0 mask leaves 5440 as is, since a quarter step times 256 is a multiple of 64.
     */
    @Override
    public byte[] encode(byte[] known, Float value) {
        // Rounds to the nearest 0.25 and stores the result as a fixed-point value scaled by 256
        return ByteCodec2.encodeInt((short) ((short) (int) (Math.round(value / 0.25) * 0.25F * 256.0) & 0xFFc0), 18);
    }

    /**
     * Null is rejected before the comparisons unbox the value, and both bounds are inclusive.
     */
    @Override
    public boolean isValid(Float value) {
        return (value != null) && 5.0 <= value && value <= 45.0;
    }

    @Override
    public String describe() {
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2155);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x602b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // Decodes the obfuscated description one code point at a time
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] keys = KeyTable.KEYS;
            codePoints[count] = mapper.fromOffset((keys[count % keys.length] ^ key + key + count * step) + offset);
            count++;
        }
        return new String(codePoints, 0, count);
    }
}
