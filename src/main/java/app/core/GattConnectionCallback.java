/*
 * Handles GATT callbacks on behalf of a BleConnection. Discovered services are posted to the
 * connection's handler as a ConnectRunnable. Errors and disconnects are ignored while the owner is
 * already disconnected or updating firmware. Otherwise the owner is marked DISCONNECTED, and then
 * either an error is stored or the listeners are notified and the connection is released.
 */
package app.core;

import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.Set;

/** The listener that is called with operation results. */
public class GattConnectionCallback implements GattCallback3 {
    public final DiscoveryResult connectionState;
    public final BleConnection owner;

    public GattConnectionCallback(BleConnection owner, DiscoveryResult connectionState) {
        this.owner = owner;
        this.connectionState = connectionState;
    }
    @Override
    public void onServicesDiscovered(List<BluetoothGattService> status) {
        // Work is posted to the owner's handler instead of running here, so ConnectRunnable runs
        // on the thread that handler serves.
        BleConnection.getHandler(owner).post(new ConnectRunnable(this, status));
    }

    @Override
    public void onValue(Descriptor3 gattOperation, String errorMessage) {
        // This guard stops a late error from overwriting the state after a disconnect, or during a
        // firmware update.
        if(owner.isDisconnected() || owner.isUpdatingFirmware()) {
            return;
        }else {
            Logger3.error(errorMessage);
            BleConnection.setState(owner, ConnectionState.DISCONNECTED);
            BleConnection.setError(owner, new GeneralException(errorMessage));
        }
    }

    @Override
    public void onDisconnected() {
        if(owner.isDisconnected() || owner.isUpdatingFirmware()) {
            return;
        }else {
            BleConnection.setState(owner, ConnectionState.DISCONNECTED);
            if(BleConnection.getGatt(owner) != null) {
                BleConnection.getGatt(owner).callback.onConnected(BleConnection.getServiceRetried(owner));
            }

            // Each listener gets its own try block, so one listener that throws neither stops the
            // rest nor skips release.
            for (ConnectionListener7 listener : (Set<ConnectionListener7>) BleConnection.getListeners(owner)) {
                try {
                    listener.onDisconnected();
                } catch (Exception e) {
                    Logger3.errorWithThrowable(CryptoUtil2.decodeShiftString("", (short)(RandomState.getSeed() ^ 0x691e)), e);
                }
            }

            // Release runs only after every listener has been notified.
            BleConnection.release(owner);
        }
    }
}
