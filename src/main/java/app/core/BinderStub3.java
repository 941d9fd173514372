/*
 * Binder base class that attaches itself as its own local interface and routes incoming calls.
 * Codes above LAST_CALL_TRANSACTION go to Binder's built-in handling. Other codes first have the
 * caller's interface token enforced and then go to handleTransaction, which subclasses override to
 * serve their own calls.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder subclasses that implement interfaces.
 */
public class BinderStub3 extends Binder
        implements IInterface {

    public static ServiceHolder
            holder;

    public BinderStub3(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean superTransact;
        // Codes above LAST_CALL_TRANSACTION are reserved for framework transactions such as ping
        // and dump, which Binder handles itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            superTransact = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the parcel's token does not match
            // this descriptor, so handleTransaction only sees matching calls.
            data.enforceInterface(this.getInterfaceDescriptor());
            superTransact = false;
        }
        if (superTransact) {
            return true;
        }
        return handleTransaction(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The default handles nothing and returns false, which reports the code as unknown.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return false;
    }
}
