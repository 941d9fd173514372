/*
 * Holds protocol string constants. prefix, suffix and separator are decoded when the class
 * initializes, using keys from KeySource, SecureRandomSource and SeedState, while maxLength, tag
 * and debugEnabled are fixed.
 */
package app.core;

public final class ProtocolConstants {

    public static final String prefix = ReflectionUtil.decryptString("", (short) (KeySource.key() ^ (0x202fa67e ^ 0xdfd07864)), (short) (KeySource.key() ^ (0x2a0c1ea3 ^ 0x5ef5eac3 ^ 0x8b0643ff)));

    public static final String suffix;

    public static final String separator;

    /**
     * Evaluates to 21.
     */
    public static final int maxLength = 7 * 3;

    public static final String tag = "";

    public static final boolean debugEnabled = false;

    static {
        int suffixMask = SecureRandomSource.getSeedInt() ^ 0x726cb8b2;
        short key = (short) (KeySource.key() ^ suffixMask);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            // Each code point's index is shifted down by key plus its position.
            codes[i] = translator.fromIndex(translator.toIndex(codePoint) - (key + i));
            i++;
        }
        suffix = new String(codes, 0, i);
        int separatorMask = SeedState.getSeed() ^ 0x5e1849c6;
        // If getSeed returns the same value on both calls, the seed cancels out and the key is the
        // low 16 bits of 0x5e1849c6.
        separator = AppUtils.decodeString("", (short) (SeedState.getSeed() ^ separatorMask));
    }
}
