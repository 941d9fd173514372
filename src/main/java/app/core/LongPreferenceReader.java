/*
 * Reads a long preference through PreferenceResult. If the read throws, it logs a warning and
 * returns the supplied default.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongPreferenceReader extends PreferenceReader2<Long> {
    public static Long getLongSafely(SharedPreferences sharedPreferences, String str, Long l) {
        try {
            return PreferenceResult.call(new LongPreferenceCall(sharedPreferences, str, l));
        } catch (Exception e) {
            String prefix = TextDecoder.decodeMasked("", (short) (RandomState.getSeed() ^ 0x50a2));
            String valueOf = String.valueOf(e.getMessage());
            // A null exception message becomes the text "null" through String.valueOf, so the
            // prefix alone is logged only for an empty message.
            String message = valueOf.length() != 0 ? prefix.concat(valueOf) : new String(prefix);
            Log.w(TextCodec.decodeTag("", (short) (SeedProvider.getSeed() ^ 0x1794)), message);
            return l;
        }
    }
}
