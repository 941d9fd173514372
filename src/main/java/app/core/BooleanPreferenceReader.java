package app.core;

import android.content.SharedPreferences;
import android.util.Log;

/** Reads a boolean from shared preferences, the default when it cannot be read. */
public final class BooleanPreferenceReader extends PreferenceReader2<Boolean> {
    public static boolean readBooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        try {
            Boolean value = PreferenceResult.call(new BooleanPrefReader(preferences, key, defaultValue));
            return value;
        } catch (Exception e) {
            Log.w(BooleanPreferenceReader.class.getSimpleName(), String.valueOf(e.getMessage()));
            return defaultValue;
        }
    }
}
