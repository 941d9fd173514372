/*
 * Computes two string constants once, during class initialization. KEY_PRIMARY comes from an
 * inline loop that shifts each code point of a source string by two keys and by its position, and
 * KEY_SECONDARY comes from KeyedStrings.decodeSingle with a single key.
 */
package app.core;

// Decoded string constants.
public final class StringConstants3 {

    public static final String KEY_PRIMARY;
    public static final String KEY_SECONDARY;

    static {

        int seed = RandomSource.nextInt2() ^ (0x70e9745a ^ 0x5885afcd);
        short shift = (short) (KeyProviderI.keyValue() ^ (0x29b90958 ^ 0xd646e1f4));
        short base = (short) (KeyProviderI.keyValue() ^ seed);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharMapper mapper = CharMapper.of(cp);
            // Each code is lowered by shift plus its index and then by base, so each successive
            // character is offset by one more than the one before.
            decoded[count] = mapper.fromCode(mapper.toCode(cp) - (shift + count) - base);
            count++;
        }
        KEY_PRIMARY = new String(decoded, 0, count);
        KEY_SECONDARY = KeyedStrings.decodeSingle("", (short) (KeyProviderI.keyValue() ^ (0x7b95842b ^ 0x2522b929 ^ 0xa148a245)));
    }
}
