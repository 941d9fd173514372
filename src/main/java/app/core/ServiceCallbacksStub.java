package app.core;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of {@link ServiceCallbacks}: answers the account call, and wraps a remote binder in
 * a proxy that makes it.
 */
public abstract class ServiceCallbacksStub extends BinderStub implements ServiceCallbacks {
    public static final String DESCRIPTOR = "";
    public static final int GET_ACCOUNT = 2;

    public ServiceCallbacksStub() {
        super(DESCRIPTOR);
    }

    public static ServiceCallbacks asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ServiceCallbacks) {
            return (ServiceCallbacks) local;
        }
        return new Proxy(binder);
    }

    @Override
    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != GET_ACCOUNT) {
            return false;
        }
        Account account = getAccount();
        reply.writeNoException();
        if (account == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            account.writeToParcel(reply, 1);
        }
        return true;
    }

    /** Calls a remote {@link ServiceCallbacks} through its binder. */
    public static final class Proxy extends BinderProxy3 implements ServiceCallbacks {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public Account getAccount() throws RemoteException {
            Parcel reply = transact(GET_ACCOUNT, obtainParcel());
            try {
                return reply.readInt() != 0 ? Account.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }
    }
}
