/*
 * Binder interface with one call taking a remote interface and a sync status, returning a
 * ConfigService.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RequestService extends IInterface {
  ConfigService request(RemoteInterface remoteInterface, SyncStatus syncStatus) throws RemoteException;
}
