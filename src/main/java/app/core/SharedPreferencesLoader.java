/*
 * A Callable that opens SharedPreferences under a name computed when call runs, using mode 0
 * (private).
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

/** Opens the app's shared preferences. */
public final class SharedPreferencesLoader implements Callable {
  public final Context context;

  public SharedPreferencesLoader(Context context) {
    this.context = context;
  }

  @Override
  public Object call() throws Exception {
    return context.getSharedPreferences(CryptoUtil2.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6a0a)), 0);
  }
}
