/*
 * Codec for a moving or not-moving flag. deserialize looks only at the first byte, where 1 means
 * MOVING and any other value means NOT_MOVING. serialize is unsupported.
 */
package app.core;

public final class MotionStateSerializer implements Codec3<SerializerContext> {

    private static final byte MOVING = 1;

    @Override
    public SerializerContext deserialize(byte[] serialized) {
        // Only byte 0 is read. For example {2} gives NOT_MOVING, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        if (serialized[0] == MOVING) {
            return SerializerContext.MOVING;
        }
        return SerializerContext.NOT_MOVING;
    }

    @Override
    public byte[] serialize(byte[] baseValue, SerializerContext pregelVertex) {
        // Always throws; the message comes from CryptoUtil2.unmask applied to a literal.
        throw new UnsupportedOperationException(CryptoUtil2.unmask("",
                (short) (MaskSeed.get() ^ 0xffffd18f)));
    }

    @Override
    public boolean isValid(SerializerContext value) {
        // Any non-null value is valid.
        return value != null;
    }

    @Override
    public String getSerializerName() {
        // The name is built by shifting each code point of a literal by three times a seed-derived
        // key plus the code point's index.
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x518);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            codes[count] = codec.toChar(codec.toCode(unit) - (key + key + key + count));
            count++;
        }
        return new String(codes, 0, count);
    }
}
