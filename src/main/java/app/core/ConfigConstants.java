/*
 * Builds two string constants once, when the class initializes, by running keyed character
 * transforms whose keys come from seed providers mixed with fixed masks; DEBUG is a compile-time
 * false.
 */
package app.core;

public final class ConfigConstants {

    public static final String LABEL;
    public static final String TAG;
    public static final boolean DEBUG = false;

    static {
        // The mixed key is combined with the next KeyProviderB key and handed to TextDecoder to
        // produce TAG.
        int tagKey = SecureRandomSource2.getFallbackInt() ^ 0x27c8a2fb;
        TAG = TextDecoder.decode("", (short) (KeyProviderB.nextKey() ^ tagKey));
        // decode the label
        int labelKey = SecureRandomSource.getSeedInt() ^ 0x726cfe06;
        short offset = (short) (SeedState.getSeed() ^ (0x3919953f ^ 0xc6e64337));
        short step = (short) (SeedState.getSeed() ^ labelKey);
        // codes is sized to the source length, so each input character yields exactly one output
        // code point.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            int code = mapper.toCode(ch);
            short[] table = KeyTable.VALUES;
            // Each code point is shifted down by a table entry XORed with (count * step + offset),
            // the table index wrapping through count % table.length.
            codes[count] = mapper.fromCode(code - (table[count % table.length] ^ count * step + offset));
            count++;
        }
        LABEL = new String(codes, 0, count);
    }
}
