package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote handle through which a pending call can be cancelled. */
public interface CancelService extends IInterface {
    void cancel() throws RemoteException;
}
