/*
 * Converts ints to little-endian byte arrays whose length comes from the low nibble of a size
 * code, and provides helpers for formatting bytes and for converting between signed and unsigned
 * forms. encodeInt chooses the byte layout from the size code, and for signed codes it first turns
 * the value into its unsigned form with toUnsigned. signExtend does the reverse for a value read
 * at a given bit width.
 */
package app.core;

// Little-endian integer-to-byte-array encoding helpers.
public class ByteCodec2 {

    /**
     * In these size codes the low nibble is the byte count, and the high nibble is 1 for unsigned
     * codes, 2 for signed ones and 3 for the three-byte code.
     */
    public static final int ONE_BYTE = 0x11;
    public static final int TWO_BYTE = 0x12;
    public static final int FOUR_BYTE = 0x14;
    public static final int THREE_BYTE = 0x33;
    public static final int ONE_BYTE_SIGNED = 0x21;
    public static final int TWO_BYTE_SIGNED = 0x22;
    public static final int FOUR_BYTE_SIGNED = 0x24;

    public static int lowNibble(int value) {
        return value & 0x0F;
    }

    public static byte[] encodeInt(int value, int size) {
        int length = 0;
        // The array length is the size code's low nibble: FOUR_BYTE (0x14) gives 4 bytes and
        // THREE_BYTE (0x33) gives 3.
        byte[] b = new byte[length + lowNibble(size)];

        switch (size) {

            case ByteCodec2.ONE_BYTE:
                b[0] = (byte) (value & 0xff);
                break;

            case ByteCodec2.TWO_BYTE_SIGNED:
                // Falls through into TWO_BYTE after the conversion; for example, -2 becomes 0xFFFE
                // and is written as {0xFE, 0xFF}.
                value = ByteCodec2.toUnsigned(value, 16);
            case ByteCodec2.TWO_BYTE:
                // Writes the least significant byte first, so 0x1234 becomes {0x34, 0x12}.
                b[0] = (byte) (value & 0xff);
                b[1] = (byte) ((value >> 8) & 0xff);
                break;

            case ByteCodec2.THREE_BYTE:
                b[0] = (byte) (value & 0xff);
                b[1] = (byte) ((value >> 8) & 0xff);
                b[2] = (byte) ((value >> 16) & 0xff);
                break;

            case ByteCodec2.FOUR_BYTE_SIGNED:
                // Falls through to FOUR_BYTE, and the shifts and masks there write the same four
                // bytes whether or not the value was converted.
                value = ByteCodec2.toUnsigned(value, 32);
            case ByteCodec2.FOUR_BYTE:
                b[0] = (byte) (value & 0xff);
                b[1] = (byte) ((value >> 8) & 0xff);
                b[2] = (byte) ((value >> 16) & 0xff);
                b[3] = (byte) ((value >> 24) & 0xff);
                break;

            case ByteCodec2.ONE_BYTE_SIGNED:
                value = ByteCodec2.toUnsigned(value, 8);
                b[0] = (byte) (value & 0xff);
                break;

            // Any unrecognised size code builds an error message text, appends the size code to it
            // and throws a RuntimeException.
            default:
                StringBuilder sb = new StringBuilder();
                short shift = (short) (KeyProviderB.keyValue() ^ 0xffffb3d4);
                short step = (short) (KeyProviderB.keyValue() ^ 0xffffe961);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int cp = reader.next();
                    CharMapper mapper = CharMapper.of(cp);
                    int code = mapper.toCode(cp);
                    short[] table = KeyTable.VALUES;
                    decoded[count] = mapper.fromCode((table[count % table.length] ^ shift + shift + count * step) + code);
                    count++;
                }
                sb.append(new String(decoded, 0, count)).append(size);
                throw new RuntimeException(sb.toString());
        }

        return b;
    }

    // Formats each byte and joins the results
    public static String formatBytes(byte[] data) {
        StringBuilder sb = new StringBuilder();

        // Each byte is formatted with String.format using a pattern built fresh on every
        // iteration, and the pieces are appended in order; an empty array yields an empty string.
        for (byte b : data) {
            Object[] args = {b};
            short key = (short) (KeySource.key() ^ 0xffffc3f8);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharMapper mapper = CharMapper.of(cp);
                decoded[count] = mapper.fromCode((key ^ count) + mapper.toCode(cp));
                count++;
            }
            sb.append(String.format(new String(decoded, 0, count), args));
        }

        return sb.toString();
    }


    // Return Signed integer
    public static int signExtend(int input, int signBitPos) {
        // num is the sign bit; when it is set, the result is minus (num minus the lower bits). For
        // example, 0xFF at signBitPos 8 gives -(128 - 127) = -1 and 0x80 gives -128, while a clear
        // sign bit returns the input unchanged.
        int num = 1 << (signBitPos - 1);
        if ((input & num) != 0) {
            int out = (num - (input & (num - 1))) * -1;
            return out;
        }
        return input;
    }

    // Signed integer -> unsigned representation of the given bit length
    public static int toUnsigned(int input, int bitLen) {
        // Non-negative values pass through unchanged. Negative ones keep their lower bitLen-1 bits
        // and add the sign-bit value, so -1 with bitLen 8 gives 127 + 128 = 255.
        if (input >= 0) return input;
        int offset = 1 << (bitLen - 1);
        int lowerbits = input & (offset - 1);
        return lowerbits + offset;
    }

}
