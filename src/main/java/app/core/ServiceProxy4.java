/*
 * A client-side binder proxy for IServiceCallback. Each method writes its arguments into a parcel
 * from obtainParcel and sends it with a fixed transaction code. The descriptor passed to the
 * superclass comes from StringCodec, using two key values.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy4 extends BinderProxy3 implements IServiceCallback {
    public ServiceProxy4(IBinder iBinder) {
        super(iBinder, StringCodec.decodeWithKeyPair("",
                (short) (RandomSource.get() ^ 0x222), (short) (RandomSource.get() ^ 0x5ede)));
    }

    @Override
    public final void notifyCode(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Code 7 identifies this call, and the single int is its whole payload.
        parcel.writeInt(i);
        sendTransaction(7, parcel);
    }

    @Override
    public final void notifyStatus(ServiceCallbacks callback, int i, boolean z) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The arguments are written as callback, int, boolean under code 9. Changing either the
        // order or the code breaks unmarshalling on the receiving side.
        ParcelHelper.writeStrongInterface(parcel, callback);
        parcel.writeInt(i);
        ParcelHelper.writeBoolean(parcel, z);
        sendTransaction(9, parcel);
    }

    @Override
    public final void sendMessage(RequestEnvelope request, ServiceInterface telephonyManagerStub) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The request is written before the interface binder, under code 12.
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeStrongInterface(parcel, telephonyManagerStub);
        sendTransaction(12, parcel);
    }
}
