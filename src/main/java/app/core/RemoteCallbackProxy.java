/*
 * Client-side binder proxy: sendCallback writes the given IRemoteStatus into a parcel as a strong
 * interface and sends it as transaction code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackProxy extends BinderProxy3 implements RemoteCallback {
    public RemoteCallbackProxy(IBinder iBinder) {
        super(iBinder, CryptoUtil2.decodeShiftString("", (short) (SeedState.getSeed() ^ 0xffff9fcd)));
    }

    @Override // app.core.RemoteCallback
    public final void sendCallback(IRemoteStatus iRemoteStatus) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, iRemoteStatus);
        transact(1, obtainParcel);
    }
}
