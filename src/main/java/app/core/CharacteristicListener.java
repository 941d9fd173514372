package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hears the seven characteristic writes of a {@link GattConnection}: when all are done the connection is ready
 * and the beacon is let go, to come back with its new values; the first failure ends the connection, once.
 */
public class CharacteristicListener implements BluetoothGattListener {
    public final GattConnection owner;
    public final AtomicInteger remaining = new AtomicInteger(7);
    public boolean notified;

    public CharacteristicListener(GattConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (remaining.decrementAndGet() == 0) {
            GattConnection.setReady(owner, true);
            GattConnection.getGatt(owner).disconnect();
        }
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        if (!notified) {
            notified = true;
            GattConnection.disconnectWith(owner, new ReasonException(descriptor, status).getMessage());
        }
    }
}
