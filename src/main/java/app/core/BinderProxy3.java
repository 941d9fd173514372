/*
 * Wraps an IBinder and a descriptor so callers can build request parcels headed by that
 * descriptor's interface token and send them as binder transactions. obtainParcel and its three
 * aliases create the request. transact and its aliases send it and return the reply after
 * rethrowing any remote exception. sendTransaction drops the reply, and transactVoid and
 * transactOneway send calls that get no reply. Every send method recycles the request parcel, so a
 * caller must not touch it after sending.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy3 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy3(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public final void transactVoid(int code, Parcel data) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
            // without waiting for the remote side.
            this.binder.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The interface token lets the receiving stub check that the request targets the interface
        // named by descriptor.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel obtainData() {
        return obtainParcel();
    }

    public final Parcel newRequest() {
        return obtainParcel();
    }

    public final Parcel newRequestParcel() {
        return obtainParcel();
    }

    /** Sends the call and returns its reply, whose exception (if any) has been read and thrown. */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // readException throws if the remote side wrote an exception header into the reply, so
            // a returned reply always comes from a call that succeeded remotely.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // The caller owns the returned reply and must recycle it after reading.
        return reply;
    }

    public final Parcel sendRequest(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    /** Sends the call and throws the exception that its reply carries, if any. */
    public final void sendTransaction(int code, Parcel data) throws RemoteException {
        // The reply is recycled at once because only the exception check inside transact matters
        // here.
        transact(code, data).recycle();
    }

    /** Sends a call that waits for no reply. */
    public final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
