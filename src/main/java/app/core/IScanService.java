/*
 * Binder interface whose one remote call maps RemoteInterface and StringParcelable to
 * ScanResponse.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScanService extends IInterface {
    ScanResponse startScan(RemoteInterface remoteInterface, StringParcelable str) throws RemoteException;
}
