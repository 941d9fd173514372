package app.core;

public class EncodedText2 {
    public static final String text;

    // Decodes the obfuscated string constant once at class load.
    static {
        int mask = SeedSource.getValue() ^ (0x1448e77e ^ 0x6af8b94d);
        short key = (short) (MaskSource.getValue() ^ mask);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (key + index));
            index++;
        }
        text = new String(codes, 0, index);
    }
}
