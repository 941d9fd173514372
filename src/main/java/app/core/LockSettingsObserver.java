/*
 * Invalidates the settings cache on every content change, whether or not the change came from this
 * observer.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class LockSettingsObserver extends ContentObserver {
  public final UriSettingsCache callback;

  public LockSettingsObserver(UriSettingsCache callback, Handler handler) {
    super(null);
    this.callback = callback;
  }

  @Override
  public final void onChange(boolean selfChange) {
    this.callback.invalidate();
  }
}
