/*
 * Fills a two-entry ITokenService array once, in the static initializer, when the class loads.
 * Entry 0 is a ByteBlob over bytes decoded from a string rebuilt code point by code point. Entry 1
 * is a ByteLookup over bytes from a second decoded string. TABLES exposes the array itself, so
 * callers can replace its entries.
 */
package app.core;

/**
 * Builds the two token services from decoded byte data.
 */
public final class CryptoTables {
    public static final ITokenService[] TABLES;

    static {
        ITokenService[] tables = new ITokenService[2];

        short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x892);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 0x416f);

        String encoded = "";
        int length = encoded.length();
        int[] codePoints = new int[length];
        int count = 0;
        CodePointIterator iterator = new CodePointIterator(encoded);
        // Decodes the string one code point at a time.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // The offset is seed ^ (count * step), since * binds tighter than ^, and it is added
            // to the codec value.
            codePoints[count] = codec.fromValue(value + (seed ^ count * step));
            count++;
        }
        byte[] bytes = ITokenService.decodeBytes(new String(codePoints, 0, count));
        tables[0] = new ByteBlob(bytes);

        byte[] lookupBytes = ITokenService.decodeBytes(ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffffe0fd)));
        tables[1] = new ByteLookup(lookupBytes);

        // The field is assigned only after both entries are set.
        TABLES = tables;
    }
}
