/*
 * Implements RYs with no behaviour: asBinder returns null and onResult ignores its status code and
 * bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public class NoopBundleCallback implements RYs {

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onResult(int statusCode, Bundle data) throws RemoteException {
    }
}
