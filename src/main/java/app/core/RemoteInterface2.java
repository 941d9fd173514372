package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote broker of the services' APIs: asked for one API's service, it answers the callbacks
 * with the service's binder.
 */
public interface RemoteInterface2 extends IInterface {
    void getService(IInterface callbacks, ServiceRequest request) throws RemoteException;
}
