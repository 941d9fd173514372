package app.core;

import android.os.RemoteException;

/** A call on a connected client that completes the given result holder. */
public interface PolicyFunction<A, R> {
    void accept(A client, R completion) throws RemoteException;

    default void dispatch(A client, R completion) throws RemoteException {
        accept(client, completion);
    }
}
