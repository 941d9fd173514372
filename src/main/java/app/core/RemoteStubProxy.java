/*
 * Binder client proxy that writes a token parcel and a callback interface, sends them as
 * transaction code 5, and returns the boolean read from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStubProxy extends BinderProxy3 implements RemoteHandler {
    public RemoteStubProxy(IBinder iBinder) {
        super(iBinder, AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffffc724)));
    }

    @Override
    public final boolean handleRequest(TokenParcel2 tokenParcel2, RemoteInterface remoteInterface) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcel(data, tokenParcel2);
        ParcelHelper.writeInterface(data, remoteInterface);
        // The code and the order of the two writes must match what the receiving binder reads.
        Parcel reply = transactAndReadReply(5, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
