/*
 * Appends parameters to a StringBuilder. The output is a decoded prefix, then each map entry, then
 * a decoded suffix, with a decoded joiner between entries. Each entry is written as the key
 * wrapped in a decoded delimiter, a decoded separator, and then either the value wrapped in the
 * delimiter or a decoded null marker. Each fixed piece of text comes from its own loop that shifts
 * the code points of a literal using seeds from RandomSource, SeedState or KeyProviderB, and for
 * some pieces the DecodeTable table. Entries follow HashMap iteration order, which is neither
 * insertion nor sorted order.
 */
package app.core;

import java.util.HashMap;

public class QueryBuilder {
    public static void appendQuery(StringBuilder sb, HashMap<String, String> params) {
        short seed = (short) (RandomSource.nextInt2() ^ 0x471);
        short step = (short) (RandomSource.nextInt2() ^ 0x6d2b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            // Multiplication and addition bind before XOR, so the amount subtracted is table[i mod
            // length] XOR (i*step + seed).
            codes[i] = codec.fromValue(code - (table[i % table.length] ^ i * step + seed));
            i++;
        }
        sb.append(new String(codes, 0, i));
        // first suppresses the joiner before the first entry, so n entries get n-1 joiners. An
        // empty map writes only the prefix and the suffix.
        boolean first = true;
        for (String key : params.keySet()) {
            if (!first) {
                sb.append(Utils2.decodeChars("", (short) (RandomState.getSeed() ^ 0x6cc3)));
            } else {
                first = false;
            }
            String value = params.get(key);
            String delimiter = AppUtils.decodeString("", (short) (KeyProviderB.value() ^ 0xfffff077));
            // append returns the same builder, so keyBuilder is sb, and the separator lands right
            // after the key.
            StringBuilder keyBuilder = sb.append(delimiter).append(key);
            short keySeed = (short) (SeedState.getSeed() ^ 0xffff9c7d);
            short keyStep = (short) (SeedState.getSeed() ^ 0xffff982c);
            int[] separatorCodes = new int["".length()];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int j = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] table = DecodeTable.table;
                // Here the mixed table value is added rather than subtracted, and the seed counts
                // twice.
                separatorCodes[j] = codec.fromValue((table[j % table.length] ^ keySeed + keySeed + j * keyStep) + code);
                j++;
            }
            keyBuilder.append(new String(separatorCodes, 0, j));
            // A HashMap can hold a null value. A null is written as the decoded marker alone, with
            // no delimiters around it.
            if (value == null) {
                short nullSeed = (short) (SeedState.getSeed() ^ 0xffffdd9c);
                short nullStep = (short) (SeedState.getSeed() ^ 0xfffffda6);
                int[] nullCodes = new int["".length()];
                CodePointIterator nullIterator = new CodePointIterator("");
                int k = 0;
                while (nullIterator.hasNext()) {
                    int codePoint = nullIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    nullCodes[k] = codec.fromValue((k * nullStep ^ nullSeed) + codec.toValue(codePoint));
                    k++;
                }
                sb.append(new String(nullCodes, 0, k));
            } else {
                sb.append(delimiter);
                // The value is appended as is, so delimiter characters inside it are not escaped.
                sb.append(value);
                sb.append(delimiter);
            }
        }
        short endSeed = (short) (SeedState.getSeed() ^ 0xffffc803);
        int[] endCodes = new int["".length()];
        CodePointIterator endIterator = new CodePointIterator("");
        int n = 0;
        while (endIterator.hasNext()) {
            int codePoint = endIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The suffix shifts each code point by twice the seed plus its position.
            endCodes[n] = codec.fromValue(endSeed + endSeed + n + codec.toValue(codePoint));
            n++;
        }
        sb.append(new String(endCodes, 0, n));
    }
}
