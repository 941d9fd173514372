/*
 * Codec that converts between byte arrays and hex strings through ByteRange. It accepts only
 * non-null strings of exactly 32 chars that CodecUtils also accepts.
 */
package app.core;

public final class HexSerializer implements Codec3<String> {
    @Override
    public String getName() {
        short shift = (short) (KeyProviderB.value() ^ 0xffff8f9b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            // Each code point's offset is lowered by shift plus its position.
            codePoints[index] = table.fromOffset(table.toOffset(codePoint) - (shift + index));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    @Override
    public String bytesToHex(byte[] bytes) {
        return ByteRange.of(bytes).hex();
    }

    @Override
    public byte[] hexToBytes(byte[] key, String value) {
        return ByteRange.decodeHex(value).toByteArray();
    }

    @Override
    public boolean isValid(String value) {
        // The null check comes first, so CodecUtils never receives null.
        return (value != null) && CodecUtils.isValid(value) && (value.length() == 32);
    }
}
