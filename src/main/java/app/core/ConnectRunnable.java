/*
 * Runnable that sets the holder's owner to CONNECTED and then dispatches the connected event with
 * the list e and the holder's connectionState, so the owner is already CONNECTED when
 * dispatchConnected runs.
 */
package app.core;

import java.util.List;

public class ConnectRunnable implements Runnable {
    public final GattConnectionCallback holder;
    public final List e;

    public ConnectRunnable(GattConnectionCallback holder, List e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void run() {
        BleConnection.setConnectionState(this.holder.owner, ConnectionState.CONNECTED);
        BleConnection.dispatchConnected(this.holder.owner, this.e, this.holder.connectionState);
    }
}
