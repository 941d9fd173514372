package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConfigService extends IInterface {
    ResultArray[] queryRecords(RemoteInterface requestId, PlaybackInfo callback) throws RemoteException;
    ResultArray[] queryBatch(RemoteInterface requestId, PlaybackInfo callback) throws RemoteException;
    public void disconnect() throws RemoteException;

}
