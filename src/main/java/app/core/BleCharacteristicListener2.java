/*
 * Adapts GATT listener events into MessageListener calls: a characteristic change forwards the
 * characteristic's current value bytes to onBytes, and a state change is wrapped with its error
 * code in a ReasonException and passed to onResult.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleCharacteristicListener2 implements BluetoothGattListener {
    public final MessageListener callbacks;
    public final GattCharacteristicMap connection;

    public BleCharacteristicListener2(GattCharacteristicMap connection, MessageListener onMessage) {
        this.connection = connection;
        this.callbacks = onMessage;
    }

    @Override // app.core.BluetoothGattListener
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] payload = characteristic.getValue();
        this.callbacks.onBytes(payload);
    }

    @Override // app.core.BluetoothGattListener
    public void onStateChange(Descriptor3 bleEvent, int error) {
        this.callbacks.onResult(new ReasonException(bleEvent, error));
    }
}
