package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving end of the service-connection callbacks: a binder that reads each incoming call and hands it to
 * the matching {@link AidlCallback} method.
 */
public abstract class RemoteServiceStub2 extends StubBinder implements AidlCallback {

    public RemoteServiceStub2() {
        // same (hidden, blank) interface token as the proxy that sends to it
        super("");
    }

    @Override
    public boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                notifyConnection(data.readInt(), data.readStrongBinder(), ParcelHelper.readTyped(data, Bundle.CREATOR));
                break;
            case 2:
                notifyStatus(data.readInt(), ParcelHelper.readTyped(data, Bundle.CREATOR));
                break;
            case 3:
                notifyResult(data.readInt(), data.readStrongBinder(), ParcelHelper.readTyped(data, BundleParcel.CREATOR));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
