package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote callback that receives the status and the results of a request. */
public interface RequestParams extends IInterface {
    void notifyStatus(ErrorResult3 status) throws RemoteException;

    void notifyResult(ErrorResult3 status) throws RemoteException;

    void notifyResultDelayed(ErrorResult3 status, long delayMillis) throws RemoteException;

    void notifyClosed(ErrorResult3 status) throws RemoteException;

    void notifyClosedDelayed(ErrorResult3 status, long delayMillis) throws RemoteException;

    void notifyBatch(ErrorResult3 status, ParcelableRecord[] records) throws RemoteException;

    void notifyCursor(WindowedCursor cursor) throws RemoteException;

    void notifyPair(ErrorResult3 status, SightingKey key) throws RemoteException;

    void notifyPairClosed(ErrorResult3 status, SightingKey key) throws RemoteException;
}
