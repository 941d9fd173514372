package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A remote callback that is handed the status listener to report to.
 */
public interface RemoteCallback extends IInterface {
    void sendCallback(IRemoteStatus status) throws RemoteException;
}
