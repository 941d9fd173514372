/*
 * Reads a string preference through PreferenceResult and returns the default if the read throws
 * any Exception. On failure it logs a warning whose text is a built prefix followed by the
 * exception message.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

public final class SharedPrefsStringReader extends PreferenceReader2<String> {
    public static String readPreference(SharedPreferences sharedPreferences, String key, String defaultValue) {
        try {
            return PreferenceResult.run(new PreferenceStringSupplier(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // Decode the embedded log prefix
            short seed = (short) (SeedSource.get() ^ 0xffffe243);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted down by twice the seed plus its index.
                codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
                i++;
            }
            String prefix = new String(codePoints, 0, i);
            // String.valueOf turns a null message into "null", so message is never null here.
            String message = String.valueOf(e.getMessage());
            // When the message is empty, only the prefix is logged.
            String text = message.length() != 0 ? prefix.concat(message) : new String(prefix);
            Log.w(TextDecoder.decode("", (short) (SaltSource.get() ^ 0x4c54),
                    (short) (SaltSource.get() ^ 0x7713)), text);
            // Any failure yields the caller's default, so a stored value equal to the default
            // cannot be told apart from a read error.
            return defaultValue;
        }
    }
}
