package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the cloud client ({@link BeaconClient}): the saved session and its access token. The file
 * name and the token's key are hidden in this source and so blank, as where the login writes them
 * ({@link PreferenceWriter}).
 */
public final class CloudPreferences {
    public static final String PREFERENCES_NAME = "";
    public static final String TOKEN_KEY = "";

    private CloudPreferences() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences open(Context context) {
        return getPreferences(context);
    }

    public static String readToken(Context context) {
        return getPreferences(context).getString(TOKEN_KEY, null);
    }
}
