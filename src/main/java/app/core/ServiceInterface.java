/*
 * Android binder callback contract with six remote events: connect, disconnect, error, notify,
 * read and write. Each is declared to throw RemoteException, the binder failure signal.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {

    void onDisconnect(ErrorResult3 result) throws RemoteException;

    void onError(ErrorInfo3 error) throws RemoteException;

    void onConnect(ParcelableResult2 result) throws RemoteException;

    void onNotify(ConnectionResult connection, ResultParcel parcel) throws RemoteException;

    void onRead(ErrorResult3 result, AccountOptions options) throws RemoteException;

    void onWrite(ErrorResult3 result) throws RemoteException;
}
