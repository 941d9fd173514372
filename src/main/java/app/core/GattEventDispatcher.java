/*
 * Routes two GATT listener events. A characteristic change passes the shared handler, callbacks,
 * pending queue and notifier to GattServiceHandler.writeNextOf. A state change hands the notifier
 * a ReasonException built from the descriptor and status.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Queue;

public class GattEventDispatcher implements BluetoothGattListener {
    public final GattServiceHandler handler;
    public final GattConnection2 callbacks;
    /**
     * Raw queue shared with the handler; this class only passes it on.
     */
    public final Queue pendingQueue;
    public final Lifecycle2 notifier;
    public GattEventDispatcher(GattServiceHandler handler, GattConnection2 callbacks, Queue pendingQueue, Lifecycle2 notifier) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.pendingQueue = pendingQueue;
        this.notifier = notifier;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        GattServiceHandler.writeNextOf(handler, callbacks, pendingQueue, notifier);
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        notifier.attach(new ReasonException(descriptor, status));
    }
}
