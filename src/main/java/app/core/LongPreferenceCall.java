package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Reads a long value from SharedPreferences. */
public final class LongPreferenceCall implements Callable<Object> {
  public final SharedPreferences preferences;
  public final String key;
  public final Long defaultValue;

  public LongPreferenceCall(SharedPreferences preferences, String key, Long defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public final Object call() throws Exception {
    return preferences.getLong(key, defaultValue);
  }
}
