package app.core;

import android.os.Bundle;
import android.os.Handler;

/**
 * A result receiver that can cross processes in a parcel: a result sent to it arrives at
 * {@link #handleMessage(int, Bundle)}, on the given handler's thread when there is one.
 */
public class RemoteMessenger extends android.support.v4.os.ResultReceiver {

    public RemoteMessenger(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        handleMessage(resultCode, resultData);
    }

    public void handleMessage(int resultCode, Bundle resultData) {
    }
}
