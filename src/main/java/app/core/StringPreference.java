/*
 * A KeyRef for string values. It reads its key from SharedPreferences as a string, returning null
 * when the key is absent, and parses a stored string as itself.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringPreference extends KeyRef {
    public StringPreference(UriRequest source, String str, String str2) {
        super(source, str, str2, null);
    }

    private final String readPreference(SharedPreferences sharedPreferences) {
        // The null default makes a missing key return null instead of throwing.
        try {
            return sharedPreferences.getString(key, null);
        } catch (ClassCastException e) {
            String str = Utils2.decodeSum("", (short) (RandomSource.nextInt2() ^ 23501), (short) (RandomSource.nextInt2() ^ 6524));
            String valueOf = String.valueOf(key);
            Log.e(Utils2.decodeShort("", (short) (SecureRandomSource2.getFallbackInt() ^ 30408)), valueOf.length() != 0 ? str.concat(valueOf) : new String(str), e);
            return null;
        }
    }

    @Override // app.core.KeyRef
    public final Object readValue(SharedPreferences sharedPreferences) {
        return readPreference(sharedPreferences);
    }

    @Override // app.core.KeyRef
    public final Object parseValue(String str) {
        return str;
    }
}
