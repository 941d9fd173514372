/*
 * Binder interface whose one remote call maps RemoteInterface and AdvSettings to
 * IRemoteLockService.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConfigService extends IInterface {
    IRemoteLockService fetchConfig(RemoteInterface remoteInterface, AdvSettings advSettings) throws RemoteException;
}
