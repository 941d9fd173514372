/*
 * A RemoteStub whose notifyStatus accepts any status and does nothing.
 */
package app.core;

import android.os.RemoteException;

public class NoOpCallback extends RemoteStub {
    public NoOpCallback() {

    }

    @Override
    public void notifyStatus(int i) throws RemoteException {

    }
}
