package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLockService extends IInterface {
  ParcelableSettings[] queryItems(RemoteInterface callback, PlaybackInfo options)
    throws RemoteException;
  ParcelableSettings[] queryItemsWithFilter(RemoteInterface callback,
                                            RemoteInterface primaryCallback,
                                            RemoteInterface secondaryCallback,
                                            int imageLeft, int gravityY, int gravityX, int childHeight,
                                            int userRotation, int flingSpeed, PlaybackInfo options)
    throws RemoteException;
  boolean isFeatureEnabled(int feature) throws RemoteException;
  void releaseLock() throws RemoteException;
}
