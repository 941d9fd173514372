/*
 * Reads an Integer preference by running a PreferenceIntCallable through PreferenceResult.call. On
 * any exception it logs a warning and returns the caller's default. The warning text is a decoded
 * prefix followed by the exception message, and the log tag is decoded per code point with a
 * table-driven shift.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

public final class IntPreferenceReader extends PreferenceReader2<Integer> {
    public static Integer readPreference(SharedPreferences utils, String key, Integer defInt) {
        try {
            return PreferenceResult.call(new PreferenceIntCallable(utils, key, defInt));
        } catch (Exception e) {
            String prefix = OffsetDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e0));
            // String.valueOf turns a null message into the text null, so detail is never null
            // here.
            String detail = String.valueOf(e.getMessage());
            // An empty detail gives a copy of the prefix alone.
            String message = detail.length() != 0 ? prefix.concat(detail) : new String(prefix);
            short base = (short) (KeyProviderA.getKey() ^ 0x60e1);
            short step = (short) (KeyProviderA.getKey() ^ 0x627a);
            // decode the obfuscated log tag
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int i = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                short[] table = DecodeTable.table;
                // The amount subtracted is table[i % table.length] XOR (i * step + base), with
                // both base and step derived from KeyProviderA.getKey().
                codePoints[i] = codec.encode(value - (table[i % table.length] ^ i * step + base));
                i++;
            }
            Log.w(new String(codePoints, 0, i), message);
            // The default passed in is returned unchanged, even if it is null.
            return defInt;
        }
    }
}
