package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The binder that the sign-in service calls back: each call is read from its transaction and handed
 * to a method that does nothing here; subclasses override the ones they hear. The end of a sign-in
 * goes through {@link #onConnect}, then {@link #onSignInResponse}, then {@link #onResult}, so that a
 * subclass may override it under either name.
 */
public abstract class ResultCallbackBase extends BinderStub implements ServiceInterface {
    public static final String DESCRIPTOR = "";

    public ResultCallbackBase() {
        super(DESCRIPTOR);
    }

    private static <T> T readTyped(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() != 0 ? creator.createFromParcel(data) : null;
    }

    @Override
    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3:
                onNotify(readTyped(data, ConnectionResult.CREATOR), readTyped(data, ResultParcel.CREATOR));
                break;
            case 4:
                onDisconnect(readTyped(data, ErrorResult3.CREATOR));
                break;
            case 6:
                onWrite(readTyped(data, ErrorResult3.CREATOR));
                break;
            case 7:
                onRead(readTyped(data, ErrorResult3.CREATOR), readTyped(data, AccountOptions.CREATOR));
                break;
            case 8:
                onConnect(readTyped(data, ParcelableResult2.CREATOR));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public void onDisconnect(ErrorResult3 result) throws RemoteException {
    }

    @Override
    public void onError(ErrorInfo3 error) throws RemoteException {
    }

    @Override
    public void onConnect(ParcelableResult2 result) throws RemoteException {
        onSignInResponse(result);
    }

    public void onSignInResponse(ParcelableResult2 result) {
        onResult(result);
    }

    public void onResult(ParcelableResult2 result) {
    }

    @Override
    public void onNotify(ConnectionResult connection, ResultParcel parcel) throws RemoteException {
    }

    @Override
    public void onRead(ErrorResult3 result, AccountOptions options) throws RemoteException {
    }

    @Override
    public void onWrite(ErrorResult3 result) throws RemoteException {
    }
}
