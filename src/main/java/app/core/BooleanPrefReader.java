/*
 * Callable that, when called, reads one boolean from a SharedPreferences object under the given
 * key, uses the stored default when the key is absent, and returns the result boxed.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPrefReader implements Callable {
    public final Boolean defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public BooleanPrefReader(SharedPreferences sharedPreferences, String str, Boolean bool) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = bool;
    }

    @Override
    public final Object call() throws Exception {
        // Unboxing defaultValue means a null default throws NullPointerException here.
        return Boolean.valueOf(preferences.getBoolean(this.key, defaultValue.booleanValue()));
    }
}
