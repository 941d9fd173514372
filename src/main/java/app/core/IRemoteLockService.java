/*
 * Declares a binder interface for querying settings items, checking feature flags and releasing a
 * lock, and any of these calls can fail with RemoteException. Three default methods give other
 * names that just delegate to the abstract calls, so an implementer supplies only the four
 * abstract methods.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLockService extends IInterface {
  ParcelableSettings[] queryItems(RemoteInterface callback, PlaybackInfo options)
    throws RemoteException;
  /**
   * Filtered query; the int arguments are passed as given, and the implementation decides what
   * they mean.
   */
  ParcelableSettings[] queryItemsWithFilter(RemoteInterface callback,
                                            RemoteInterface primaryCallback,
                                            RemoteInterface secondaryCallback,
                                            int imageLeft, int gravityY, int gravityX, int childHeight,
                                            int userRotation, int flingSpeed, PlaybackInfo options)
    throws RemoteException;
  boolean isFeatureEnabled(int feature) throws RemoteException;
  void releaseLock() throws RemoteException;

  /** The same as {@link #queryItemsWithFilter}. */
  default ParcelableSettings[] queryItemsInRange(RemoteInterface callback, RemoteInterface primaryCallback,
                                                 RemoteInterface secondaryCallback, int imageLeft, int gravityY,
                                                 int gravityX, int childHeight, int userRotation, int flingSpeed,
                                                 PlaybackInfo options) throws RemoteException {
    // Forwards every argument unchanged and in the same order, so results and exceptions match the
    // filtered query.
    return queryItemsWithFilter(callback, primaryCallback, secondaryCallback, imageLeft, gravityY, gravityX,
        childHeight, userRotation, flingSpeed, options);
  }

  /** The same as {@link #isFeatureEnabled}. */
  default boolean checkFlag(int feature) throws RemoteException {
    return isFeatureEnabled(feature);
  }

  /** The same as {@link #releaseLock}. */
  default void clearItems() throws RemoteException {
    releaseLock();
  }
}
