package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceService extends IInterface {
    RemoteInterface getStatus() throws RemoteException;

    int getVersion() throws RemoteException;

    /** The same as {@link #getStatus()}: the certificate's bytes, wrapped. */
    default RemoteInterface getBytesWrapper() throws RemoteException {
        return getStatus();
    }
}
