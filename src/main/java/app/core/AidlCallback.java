/*
 * Binder callback interface for delivering results, connections and status updates, each tagged
 * with the requestId of the request it answers; every method may throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlCallback extends IInterface {
    void notifyResult(int requestId, IBinder token, BundleParcel result) throws RemoteException;

    void notifyConnection(int requestId, IBinder binder, Bundle result) throws RemoteException;

    void notifyStatus(int requestId, Bundle result) throws RemoteException;
}
