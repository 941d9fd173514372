/*
 * Acts as a client-side binder proxy that marshals two remote calls into parcels and turns the
 * binder in each reply back into a RemoteInterface. queryData and exchangeData send the same
 * argument layout and differ only in their transaction code, 2 or 3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends BinderProxy3 implements RemoteService3 {

    public RemoteCallProxy(IBinder iBinder) {
        super(iBinder, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffffff0d), (short) (KeySource.key() ^ 0xffff9bf3)));
    }

    /**
     * Arguments are written in a fixed order (interface, string, int, interface), and the
     * receiving side has to read them in that same order.
     */
    @Override
    public final RemoteInterface queryData(RemoteInterface remoteInterface, String str, int i, RemoteInterface remoteInterface2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeInterface(obtainParcel, remoteInterface);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        ParcelHelper.writeInterface(obtainParcel, remoteInterface2);
        // The reply is recycled only after its strong binder has been read out and wrapped.
        Parcel transact = transact(2, obtainParcel);
        RemoteInterface asInterface = ServiceStub3.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    @Override
    public final RemoteInterface exchangeData(RemoteInterface remoteInterface, String str, int i, RemoteInterface remoteInterface2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeInterface(obtainParcel, remoteInterface);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        ParcelHelper.writeInterface(obtainParcel, remoteInterface2);
        // Transaction code 3 is the only difference from queryData, which uses code 2.
        Parcel transact = transact(3, obtainParcel);
        RemoteInterface asInterface = ServiceStub3.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
