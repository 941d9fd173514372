/*
 * Codec that maps BroadcastingScheme to a single byte. encode ignores its buf argument and returns
 * the ordinal. decode keeps only the low two bits of the first byte.
 */
package app.core;

public final  class ValueModeCodec implements Codec3<BroadcastingScheme> {

    @Override
    public BroadcastingScheme decode(byte[] buf) {

        // Masking yields an index from 0 to 3, so 0x05 decodes to index 1. An empty array throws,
        // as does an index at or past the number of constants.
        return BroadcastingScheme.values()[buf[0] & 0x3];
    }

    @Override
    public byte[] encode(byte[] buf, BroadcastingScheme value) {

        // Round-trips only for ordinals 0 to 3. Ordinal 5 would encode as 5 and decode as 1.
        return new byte[] { (byte) value.ordinal() };
    }

    @Override
    public boolean isValid(BroadcastingScheme value) {

        return value != null;
    }

    /**
     * The label is rebuilt from its code points on every call and is not cached.
     */
    @Override
    public String getLabel() {

        short offset = (short) (StepSeed.value() ^ 0xffffe041);
        short shift = (short) (StepSeed.value() ^ 0xffffc7b8);

        // decode the label character by character
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (offset + count) + shift);
            count++;
        }

        return new String(codes, 0, count);
    }
}
