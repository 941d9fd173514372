/*
 * Binder interface whose one callback delivers a ParcelableRecord for a RequestParams and may
 * throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultListener5 extends IInterface {
    void onResult(RequestParams request, ParcelableRecord result) throws RemoteException;
}
