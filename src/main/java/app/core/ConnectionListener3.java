/*
 * Applies the outcome of a connection attempt to the client held by its ConnectionListener6. On
 * success it marks the client connected, calls the profile handle's onDestroy with it and notifies
 * its listeners. On error it marks the client disconnected, stores the error and runs its deferred
 * work.
 */
package app.core;

import java.util.Set;

/**
 * Listener for the connection establishment events.
 */
public class ConnectionListener3 implements Callback6 {
    public final ConnectionListener6 holder;

    public ConnectionListener3(ConnectionListener6 holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        BleConnection.setConnectionState(holder.client, ConnectionState.CONNECTED);
        holder.client.profile.handle.onDestroy(holder.client);

        for (ConnectionListener7 listener : (Set<ConnectionListener7>) BleConnection.getListeners(holder.client)) {
            // An exception from one listener is logged and the loop goes on, so the remaining
            // listeners still get onConnected.
            try {
                listener.onConnected();
            } catch (Exception e) {
                Logger3.errorWithThrowable(ReflectionUtil.decryptString("", (short)(RandomState.getSeed() ^ 0x6adb), (short)(RandomState.getSeed() ^ 0x1c41)), e);
            }
        }
    }

    @Override
    public void onError(GeneralException error) {
        BleConnection.setConnectionState(holder.client, ConnectionState.DISCONNECTED);
        BleConnection.setError(holder.client, error);
        holder.client.runDeferred();
    }
}
