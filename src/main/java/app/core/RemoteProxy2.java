package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the remote service broker through its binder. The interface name is hidden in the first
 * commit: it stays blank here.
 */
public final class RemoteProxy2 extends BinderProxy3 implements RemoteInterface2 {

    public RemoteProxy2(IBinder binder) {
        super(binder, "");
    }

    @Override
    public final void getService(IInterface callbacks, ServiceRequest request) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
        if (request != null) {
            data.writeInt(1);
            request.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(46, data).recycle();
    }
}
