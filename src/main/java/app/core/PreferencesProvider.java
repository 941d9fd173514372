package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

/** Opens the shared preferences that hold the flag values, reading from disk while the thread's policy allows it. */
public final class PreferencesProvider {
    /** The name of the preferences file; hidden like the app's other strings, so blank here. */
    private static final String NAME = "";

    private PreferencesProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
