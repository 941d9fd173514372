/*
 * Binder proxy that forwards onResult to a remote object. It writes the request parameters as a
 * binder and the record as a value into a parcel, then sends transaction code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy5 extends BinderProxy3 implements ResultListener5 {
    public RemoteProxy5(IBinder iBinder) {
        super(iBinder, Utils2.decodeOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1f8a)));
    }

    @Override
    public final void onResult(RequestParams requestParams, ParcelableRecord parcelableRecord) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // Parcel data is read back in write order, so the receiver must read the binder before the
        // record.
        ParcelHelper.writeBinder(obtainAndWriteInterfaceToken, requestParams);
        ParcelHelper.writeValue(obtainAndWriteInterfaceToken, parcelableRecord);
        transactVoid(1, obtainAndWriteInterfaceToken);
    }
}
