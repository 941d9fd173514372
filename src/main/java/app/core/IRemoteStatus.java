/*
 * Binder interface through which a caller passes an integer status to a remote side.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteStatus extends IInterface {
    void notifyStatus(int i) throws RemoteException;
}
