package app.core;

/**
 * Parses text that starts with one of two prefixes, followed by an optional
 * number and a body after a colon.
 */
public final class TypeUrlParser extends TextParser {

    public TypeUrlParser() {
    }

    /**
     * @return {@link ParsedResult} with the body and optional number, or null if the text does not match
     */
    @Override
    public ParsedResult parse(DataPacket rawResult) {

        int i;
        String text = TextParser.readAll(rawResult);
        short key = (short) (KeyProviderB.mask() ^ 0xfffffd09);
        short step = (short) (KeyProviderB.mask() ^ 0xffffa8b8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyTable.KEYS;
            codes[count] = mapper.fromIndex(index - (keys[count % keys.length] ^ count * step + key));
            count++;
        }
        boolean hasPrefix = text.startsWith(new String(codes, 0, count));

        if (!hasPrefix) {
            if (!text.startsWith(
                    Utils2.decodeShifted("",
                            (short) (
                                    SeedState.getSeed() ^ 0xffff86a7
                            )))) return null;
        }

        if ((i = text.indexOf(':', 6)) < 0) {
            return null;
        }

        String number = i > 6 ? text.substring(6, i) : null;
        String body = text.substring(i + 1);

        return new ParsedResult(body, number);
    }
}
