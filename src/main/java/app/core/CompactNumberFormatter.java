/*
 * Formats a float with a US-locale pattern. The value is first scaled down by the largest of
 * trillion, billion, million or thousand that it reaches, or left unscaled below a thousand. Each
 * branch builds its pattern at run time from an encoded literal and a key, which is a seed
 * source's value XORed with a constant. The scaled value is then passed to String.format.
 * Locale.US keeps digit and separator formatting independent of the device locale.
 */
package app.core;

import java.util.Locale;

public final class CompactNumberFormatter implements ValueFormatter {
    public static final int GIGA = 1000000000;
    public static final int KILO = 1000;
    public static final int MEGA = 1000000;
    public static final long TERA = 1000000000000L;

    @Override
    public String format(float f) {
        // Thresholds are tested from the top down. For example, 2.5e9 fails this test and takes
        // the billion branch, which formats 2.5.
        if (f >= 1.0E12f) {
            Locale locale = Locale.US;
            Object[] objArr = {Float.valueOf(f / 1.0E12f)};
            short key = (short) (RandomState.getSeed() ^ 0x2eb4);
            // The array is sized to the literal's length, and i counts the code points written, so
            // the String is built from only those entries.
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = DecodeTable.table;
                // Each decoded code point is offset by a table entry mixed with the key and its
                // position, then encoded again.
                codes[i] = codec.encode((table[i % table.length] ^ key + key + i) + decoded);
                i++;
            }
            return String.format(locale, new String(codes, 0, i), objArr);
        } else if (f >= 1.0E9f) {
            Locale locale2 = Locale.US;
            Object[] objArr2 = {Float.valueOf(f / 1.0E9f)};
            short key = (short) (SeedSource.getSeed() ^ 0xffff9630);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Same per-character scheme without the table: the key and the position are added
                // to each decoded code point.
                codes[i] = codec.encode(key + i + codec.decode(codePoint));
                i++;
            }
            return String.format(locale2, new String(codes, 0, i), objArr2);
        } else if (f >= 1000000.0f) {
            Locale locale3 = Locale.US;
            Object[] objArr3 = {Float.valueOf(f / 1000000.0f)};
            short key = (short) (RandomSource.getSeed() ^ 0x705);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(key + key + key + i + codec.decode(codePoint));
                i++;
            }
            return String.format(locale3, new String(codes, 0, i), objArr3);
        } else if (f >= 1000.0f) {
            Locale locale4 = Locale.US;
            Object[] objArr4 = {Float.valueOf(f / 1000.0f)};
            return String.format(locale4,
                    CryptoUtil2.decodeOffsetString("", (short) (SeedProvider.getSeed() ^ 0x61ef), (short) (SeedProvider.getSeed() ^ 0x59c5)), objArr4);
        } else {
            // Values below 1000, including negatives, zero and NaN, are formatted without scaling.
            Locale locale5 = Locale.US;
            Object[] objArr5 = {Float.valueOf(f)};
            return String.format(locale5, TextTools.decode("", (short) (RandomState.getSeed() ^ 0x68e7)), objArr5);
        }
    }
}
