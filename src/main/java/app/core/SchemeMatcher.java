/*
 * Parses a packet label into a ParsedResult. The label must start with a fixed decoded prefix. Two
 * values are then taken out of the text with SemicolonStrings helpers keyed by decoded strings.
 * The result is null if the prefix or the split value is missing, or if the first split value is
 * not recognized as a link.
 */
package app.core;

public final class SchemeMatcher extends SemicolonStrings {
    @Override
    public ParsedResult parse(DataPacket dataPacket) {
        String rawText = dataPacket.getLabel();
        short key = (short) (SeedHolder.getSeed() ^ 0xffffdc61);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        // A case-sensitive prefix test. Labels without the prefix are rejected before any further
        // parsing.
        if (!rawText.startsWith(new String(codes, 0, index))) {
            return null;
        }
        // This value is always computed and becomes the second argument of the result.
        String replaceSemicolons = SemicolonStrings.replaceSemicolons(TextCodec.decodeShifted("", (short) (SecureRandomSource2.getSeed() ^ 0xc9f)), rawText, true);
        short key1 = (short) (RandomSource.getSeed() ^ 0x761c);
        short key2 = (short) (RandomSource.getSeed() ^ 0x6367);
        int[] codes1 = new int["".length()];
        CodePointIterator iterator1 = new CodePointIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes1[index1] = codec.encode(key1 + index1 + codec.decode(codePoint) - key2);
            index1++;
        }
        String[] splitBySemicolon = SemicolonStrings.splitBySemicolon(new String(codes1, 0, index1), rawText, true);
        // A null split means the value was not found. Only element 0 of the split is used.
        if (splitBySemicolon == null) {
            return null;
        }
        String str = splitBySemicolon[0];
        // UrlDetector.isLink decides; a candidate it rejects gives null rather than a result.
        return UrlDetector.isLink(str) ? new ParsedResult(str, replaceSemicolons) : null;
    }
}
