/*
 * Checks by SDK level whether device-protected storage exists, and returns a Context backed by
 * that storage.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class DeviceStorage {

  /**
   * Evaluated once when the class loads; it is true below API 24.
   */
  public static volatile boolean sDeviceProtectedStorageUnsupported =
          !isAndroidNougatOrLater();

  public static boolean sDeviceProtectedStorageEnabled = false;

  public static boolean isAndroidNougatOrLater() {

    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  public static Context getDeviceProtectedContext(Context context) {
    // Reuses a context that is already device-protected instead of creating a new one.
    if (context.isDeviceProtectedStorage()) {
      return context;
    }
    return context.createDeviceProtectedStorageContext();
  }
}
