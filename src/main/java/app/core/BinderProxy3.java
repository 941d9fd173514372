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
            this.binder.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
