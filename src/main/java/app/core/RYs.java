package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A remote callback that receives the status code and the data of a finished call.
 */
public interface RYs extends IInterface {
    void onResult(int statusCode, Bundle data) throws RemoteException;
}
