/*
 * Reads a value from a bit row that has at least 48 bits. It builds the text in this order: a
 * prefix, a label produced at run time, a 2-bit field read at position 48 followed by ')', and the
 * text of the subfield read from position 50.
 */
package app.core;

public final class FrameSerializer extends Ean13Builder {
    public static final int BLOCK_SIZE = 8;
    public static final int FORMAT_VERSION = 2;

    public FrameSerializer(BitRow row) {
        super(row);
    }

    /**
     * A row shorter than 48 bits throws NotFoundException before any bits are read. The two bits
     * read at position 48 end where the subfield read at 50 begins.
     */
    @Override
    public String readValue() throws NotFoundException, ChecksumException {
        if (getReader().length() < 48) {
            throw NotFoundException.create();
        }
        StringBuilder result = new StringBuilder();
        // Writes the fixed leading part of the result through the inherited appendPrefix, using
        // the argument 8.
        appendPrefix(result, 8);
        int parity = getState().readBits(48, 2);
        short key = (short) (KeyProviderB.value() ^ 0xffffcd1f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + index));
            index++;
        }
        result.append(new String(codes, 0, index));
        result.append(parity).append(')');
        result.append(getState().readSubfield(50, null).asText());
        return result.toString();
    }
}
