/*
 * Builds an IllegalArgumentException whose message is assembled from the offending index and the
 * size.
 */
package app.core;

/**
 * Thrown with an index and a size in its message.
 */
public final class IndexRangeException extends IllegalArgumentException {
    public IndexRangeException(int index, int size) {
        super(message(index, size));
    }

    /**
     * Message order is decoded prefix, index, decoded separator, size; for index 7 and size 5, the
     * 7 comes first and the 5 comes last.
     */
    private static String message(int index, int size) {
        StringBuilder builder = new StringBuilder(54);
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2af7);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codePoints[count] = codec.fromValue((key ^ count) + codec.toValue(codePoint));
            count++;
        }
        StringBuilder append = builder.append(new String(codePoints, 0, count)).append(index);
        return append.append(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffffa181), (short) (KeySource.key() ^ 0xffff9608))).append(size).toString();
    }
}
