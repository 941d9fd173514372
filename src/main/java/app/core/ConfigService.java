/*
 * Binder interface with two queries that take a RemoteInterface and a PlaybackInfo and return
 * DecodedCode arrays, plus disconnect; every method may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConfigService extends IInterface {
    DecodedCode[] queryRecords(RemoteInterface requestId, PlaybackInfo callback) throws RemoteException;
    DecodedCode[] queryBatch(RemoteInterface requestId, PlaybackInfo callback) throws RemoteException;
    public void disconnect() throws RemoteException;

}
