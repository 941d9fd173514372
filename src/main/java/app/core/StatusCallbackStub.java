/*
 * Adapts status calls to Callback5: each notifyStatus wraps the int code in a new ErrorResult3 and
 * passes it to the stored callback.
 */
package app.core;

import android.os.RemoteException;

public final class StatusCallbackStub extends NoOpCallback {
    public final Callback5<ErrorResult3> callback;

    public StatusCallbackStub(Callback5<ErrorResult3> callback) {
        this.callback = callback;
    }

    @Override
    public final void notifyStatus(int statusCode) throws RemoteException {
        ErrorResult3 errorResult3 = new ErrorResult3(statusCode);
        callback.onResult(errorResult3);
    }
}
