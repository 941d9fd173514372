package app.core;

import android.os.RemoteException;

/**
 * Runs a remote call on a connected client; the call completes the given result holder.
 */
public interface CallHandler<A, R> {
    void handleRequest(A client, R result) throws RemoteException;
}
