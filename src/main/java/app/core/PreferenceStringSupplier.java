package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Reads a string value from SharedPreferences. */
public final class PreferenceStringSupplier implements Callable<Object> {
  public final SharedPreferences preferences;
  public final String key;
  public final String defaultValue;

  public PreferenceStringSupplier(SharedPreferences preferences, String key, String defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public final Object call() throws Exception {
    return preferences.getString(key, defaultValue);
  }
}
