package app.core;

import android.os.Looper;

/**
 * Tells whether the current thread is the main (UI) thread.
 */
public final class MainThreadCheck {
  /**
   * @return true if invoked on the Main Thread, false otherwise.
   */
  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }
}
