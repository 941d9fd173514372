/*
 * Passes byte arrays through unchanged. Any non-null array is valid, merging keeps only the
 * incoming array, and unwrap returns its argument itself. describe returns a label produced by a
 * keyed code-point transform that also uses a shift table.
 */
package app.core;

public final class RawBytesCodec implements Codec3<byte[]> {

    @Override
    public boolean isValid(byte[] candidate) {
        return candidate != null;
    }

    @Override
    public byte[] merge(byte[] existing, byte[] incoming) {
        // The existing value is discarded, so the last value wins; a null incoming array is
        // returned as is.
        return incoming;
    }

    @Override
    public String describe() {
        short key = (short) (0xcc3a ^ KeyProviderI.getKey());
        short stride = (short) (0x890f ^ KeyProviderI.getKey());

        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] shifts = DecodeTable.shifts;
            codePoints[i] = mapper.fromOffset(offset - (shifts[i % shifts.length] ^ i * stride + key));
            i++;
        }
        return new String(codePoints, 0, i);
    }

    @Override
    public byte[] unwrap(byte[] value) {
        return value;
    }
}
