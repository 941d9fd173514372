package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the end of a direct write of a setting's characteristic: completes the waiting request, or fails it
 * with the GATT error.
 */
public class ValueWriteCallback implements BluetoothGattListener {
    public final BleGattTransport owner;
    public final Lifecycle2 callback;

    public ValueWriteCallback(BleGattTransport owner, Lifecycle2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        callback.release();
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        callback.attach(new ReasonException(descriptor, status));
    }
}
