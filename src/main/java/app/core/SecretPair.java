/*
 * Holds a pair of UTF-8 byte ranges, primary and secondary, with value equality and a precomputed
 * size. It also holds seven shared prefix ranges that are decoded once when the class loads.
 * Strings passed to the constructors are encoded to UTF-8 before they are stored, so comparisons
 * and lengths count bytes, not characters.
 */
package app.core;

public final class SecretPair {
    public final ByteRange primary;
    public final ByteRange secondary;
    /** The same as {@link #primary}: the header's name. */
    public final ByteRange name;
    /**
     * Built in the static block from text rebuilt at load time, each prefix with its own key
     * source and offset formula.
     */
    public static final ByteRange prefixNone;
    public static final ByteRange prefixLegacy;
    public static final ByteRange prefixTink;
    public static final ByteRange prefixCrunchy;
    public static final ByteRange prefixRaw;
    public static final ByteRange prefixDefault;
    public static final ByteRange prefixCustom;
    /**
     * Byte size of both ranges plus a fixed 32.
     */
    public final int totalLength;

    static {
        // Each code point has key plus index subtracted, then mask subtracted; both values come
        // from KeyProviderB.getKey().
        short noneKey = (short) (KeyProviderB.getKey() ^ 0xffffda61);
        short noneMask = (short) (KeyProviderB.getKey() ^ 0xffff8250);
        int[] noneCodes = new int["".length()];
        CharCursor noneCursor = new CharCursor("");
        int noneIndex = 0;
        while (noneCursor.hasNext()) {
            int c = noneCursor.next();
            CharCodec codec = CharCodec.of(c);
            noneCodes[noneIndex] = codec.fromValue(codec.toValue(c) - (noneKey + noneIndex) - noneMask);
            noneIndex++;
        }
        prefixNone = ByteRange.encodeUtf8(new String(noneCodes, 0, noneIndex));
        prefixLegacy = ByteRange.encodeUtf8(Utils2.decodeWithKey("", (short) (RandomState.getSeed() ^ 0x26de)));
        short tinkKey = (short) (KeyProviderI.getKey() ^ 0xfffffcf1);
        int[] tinkCodes = new int["".length()];
        CharCursor tinkCursor = new CharCursor("");
        int tinkIndex = 0;
        while (tinkCursor.hasNext()) {
            int c = tinkCursor.next();
            CharCodec codec = CharCodec.of(c);
            int value = codec.toValue(c);
            short[] shifts = ShiftTable.SHIFTS;
            tinkCodes[tinkIndex] = codec.fromValue(value - (shifts[tinkIndex % shifts.length] ^ tinkKey + tinkIndex));
            tinkIndex++;
        }
        prefixTink = ByteRange.encodeUtf8(new String(tinkCodes, 0, tinkIndex));
        short crunchyKey = (short) (SeedState.getSeed() ^ 0xffff89e4);
        short crunchyMask = (short) (SeedState.getSeed() ^ 0xffffbd11);
        int[] crunchyCodes = new int["".length()];
        CharCursor crunchyCursor = new CharCursor("");
        int crunchyIndex = 0;
        while (crunchyCursor.hasNext()) {
            int c = crunchyCursor.next();
            CharCodec codec = CharCodec.of(c);
            // Unlike the first prefix, here the mask is added back rather than subtracted.
            crunchyCodes[crunchyIndex] = codec.fromValue(codec.toValue(c) - (crunchyKey + crunchyIndex) + crunchyMask);
            crunchyIndex++;
        }
        prefixCrunchy = ByteRange.encodeUtf8(new String(crunchyCodes, 0, crunchyIndex));
        prefixRaw = ByteRange.encodeUtf8(Utils2.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0xffffd352),
                (short) (SeedState.getSeed() ^ 0xffff8a7b)));
        short defaultKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x915);
        int[] defaultCodes = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultIndex = 0;
        while (defaultCursor.hasNext()) {
            int c = defaultCursor.next();
            CharCodec codec = CharCodec.of(c);
            int value = codec.toValue(c);
            short[] shifts = ShiftTable.SHIFTS;
            // Here the shift-table term is added to the code point instead of subtracted.
            defaultCodes[defaultIndex] = codec.fromValue((shifts[defaultIndex % shifts.length] ^ defaultKey + defaultKey + defaultIndex) + value);
            defaultIndex++;
        }
        prefixDefault = ByteRange.encodeUtf8(new String(defaultCodes, 0, defaultIndex));
        prefixCustom = ByteRange.encodeUtf8(CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0xffffec6f)));
    }

    public SecretPair(String primary, String secondary) {
        this(ByteRange.encodeUtf8(primary), ByteRange.encodeUtf8(secondary));
    }
    public SecretPair(ByteRange primary, String secondary) {
        this(primary, ByteRange.encodeUtf8(secondary));
    }
    /**
     * Every constructor ends here, where name is set to the same reference as primary, so the two
     * fields never differ.
     */
    public SecretPair(ByteRange primary, ByteRange secondary) {
        this.primary = primary;
        this.name = primary;
        this.secondary = secondary;
        // Example: a 4-byte primary and a 10-byte secondary give 4 + 32 + 10 = 46.
        this.totalLength = primary.size() + 32 + secondary.size();
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof SecretPair
                && primary.equals(((SecretPair) o).primary)
                && secondary.equals(((SecretPair) o).secondary);
    }
    @Override
    public int hashCode() {
        // Computes 31 * (31 * 17 + h1) + h2, which is 16337 + 31 * h1 + h2 with int overflow
        // wrapping. It uses the same fields that equals compares.
        int result = 17;
        result = 31 * result + primary.hashCode();
        result = 31 * result + secondary.hashCode();
        return result;
    }
    @Override
    public String toString() {
        // Decodes both ranges as UTF-8 and substitutes them into a format string rebuilt from
        // shifted character codes.
        Object[] args = {primary.utf8(), secondary.utf8()};
        short key = (short) (KeySource.key() ^ 0xffffdb27);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(key + key + key + index + codec.toValue(c));
            index++;
        }
        return String.format(new String(codes, 0, index), args);
    }
}
