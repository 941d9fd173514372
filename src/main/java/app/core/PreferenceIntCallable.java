/*
 * Defers reading a single int preference until call time, so the lookup can be handed to an
 * executor like any other task.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Reads an int value from SharedPreferences. */
public final class PreferenceIntCallable implements Callable<Object> {
  public final SharedPreferences preferences;
  public final String key;
  public final Integer defaultValue;

  public PreferenceIntCallable(SharedPreferences preferences, String key,
                               Integer defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed here, so a null default throws NullPointerException, and a stored
    // value of another type makes getInt throw ClassCastException.
    return preferences.getInt(key, defaultValue);
  }

}
