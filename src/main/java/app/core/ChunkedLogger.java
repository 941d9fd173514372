/*
 * Writes a string to the Android debug log under the stored tag, splitting it into consecutive
 * slices of at most 4000 characters and logging each slice as its own entry.
 */
package app.core;

import android.util.Log;

public class ChunkedLogger implements Authenticator2 {
    public static final int MAX_LOG_LENGTH = 4000;
    public final String tag;

    public ChunkedLogger(String str) {
        this.tag = str;
    }

    @Override
    public final void println(String str) {
        int length = str.length();
        int i = 0;
        // For example, a 9000-character string logs slices 0–4000, 4000–8000 and 8000–9000, and an
        // empty string logs nothing.
        while (i < length) {
            int i2 = i + MAX_LOG_LENGTH;
            logChunk(str.substring(i, Math.min(length, i2)));
            i = i2;
        }
    }

    public void logChunk(String str) {
        Log.d(getTag(), str);
    }

    public String getTag() {
        return this.tag;
    }
}
