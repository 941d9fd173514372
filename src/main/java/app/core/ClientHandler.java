package app.core;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a client's connection events on its looper: the results of binding its service, failures,
 * suspension, and the callbacks it posted. A message of an older connection attempt is dropped
 * (its callback too).
 */
public final class ClientHandler extends Handler {
    public final RemoteServiceClient2<?> client;

    public ClientHandler(RemoteServiceClient2<?> client, Looper looper) {
        super(looper);
        this.client = client;
    }

    private static boolean isCallbackMessage(Message msg) {
        return msg.what == 1 || msg.what == 2 || msg.what == 7;
    }

    private static void dropCallback(Message msg) {
        CallbackProxy<?> callback = (CallbackProxy<?>) msg.obj;
        callback.onCancelled();
        callback.unregister();
    }

    private void reportFailure(ConnectionResult result) {
        this.client.resultCallback.onResult(result);
        this.client.recordConnectionInfo(result);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.client.connectionSequence.get() != msg.arg1) {
            if (isCallbackMessage(msg)) {
                dropCallback(msg);
            }
            return;
        }
        int what = msg.what;
        if ((what == 1 || what == 7 || what == 4 || what == 5) && !this.client.isConnecting()) {
            dropCallback(msg);
            return;
        }
        if (what == 4) {
            RemoteServiceClient2.setRemoteInfo(this.client, new ConnectionResult(msg.arg2, null));
            if (RemoteServiceClient2.isServiceInstalledStatic(this.client) && !RemoteServiceClient2.isUseFallbackConnect(this.client)) {
                RemoteServiceClient2.setStateStatic(this.client, 3, null);
                return;
            }
            ConnectionResult failure = RemoteServiceClient2.getRemoteInfo(this.client);
            reportFailure(failure != null ? failure : new ConnectionResult(8, null));
            return;
        }
        if (what == 5) {
            ConnectionResult failure = RemoteServiceClient2.getRemoteInfo(this.client);
            reportFailure(failure != null ? failure : new ConnectionResult(8, null));
            return;
        }
        if (what == 3) {
            PendingIntent resolution = msg.obj instanceof PendingIntent ? (PendingIntent) msg.obj : null;
            reportFailure(new ConnectionResult(msg.arg2, resolution));
            return;
        }
        if (what == 6) {
            RemoteServiceClient2.setStateStatic(this.client, 5, null);
            LifecycleListener3 callbacks = RemoteServiceClient2.getConnectionCallbacks(this.client);
            if (callbacks != null) {
                callbacks.onStatus(msg.arg2);
            }
            this.client.onConnectionSuspended(msg.arg2);
            RemoteServiceClient2.setStateIfCurrentStatic(this.client, 5, 1, null);
            return;
        }
        if (what == 2 && !this.client.isConnected()) {
            dropCallback(msg);
            return;
        }
        if (isCallbackMessage(msg)) {
            ((CallbackProxy<?>) msg.obj).deliverCallback();
        }
    }
}
