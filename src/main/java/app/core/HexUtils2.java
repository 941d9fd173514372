/*
 * Converts between byte arrays and hex text, two characters per byte with the high nibble first.
 * toHex looks each nibble up in a digit table, and fromHex parses character pairs with
 * Character.digit, rejecting odd lengths and non-hex characters.
 */
package app.core;

public final class HexUtils2 {
    // byte dizisini hex metnine çevirir.
    public static String toHex(final byte[] bytes) {
        final StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            // Masking turns the signed byte into 0..255, so -1 becomes 255 and splits into hi 15
            // and lo 15 rather than negative indexes.
            final int value = b & 0xFF;

            // her bayt için rakam tablosu yeniden çözülür
            final String table2 = ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xfffff20a));

            int hi = value / 16;
            int lo = value % 16;

            stringBuilder.append(table2.charAt(hi))
                    .append(table2.charAt(lo));
        }

        return stringBuilder.toString();
    }

    // hex metnini byte dizisine çevirir.
    public static byte[] fromHex(final String value) {
        // An odd length cannot split into whole pairs, so it fails before any output is allocated.
        if (value.length() % 2 != 0) {
            short key = (short) (KeyProviderB.key() ^ 0xffffd316);
            short step = (short) (KeyProviderB.key() ^ 0xffff88e2);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                chars[count] = mapper.fromValue((count * step ^ key) + mapper.toValue(codePoint));
                count++;
            }
            final String table2 = new String(chars, 0, count);
            throw new IllegalArgumentException(table2);
        }

        final byte[] bytes = new byte[value.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            // Character.digit accepts upper and lower case and returns -1 for characters that are
            // not hex digits, which the check below rejects.
            final int high = Character.digit(value.charAt(index * 2), 16);
            final int low = Character.digit(value.charAt(index * 2 + 1), 16);

            if (high == -1 || low == -1) {
                final String table3 = CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xFFFFEA32), (short) (KeySource.key() ^ 0xFFFFA465));
                throw new IllegalArgumentException(table3);
            }

            // Example: "fF" gives 15*16+15 = 255, stored as byte -1 by the narrowing cast.
            bytes[index] = (byte) (high * 16 + low);
        }

        return bytes;
    }
}
