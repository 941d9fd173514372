/*
 * Relays Bluetooth GATT events to a message sink. Characteristic notifications pass on the
 * characteristic's current value as raw bytes through onBytes. State changes pass on a
 * ReasonException holding the operation and its status through onResult.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/** Forwards characteristic values and operation failures to a {@link MessageListener}. */
public class GattCharacteristicCallback3 implements BluetoothGattListener {
    public final GattCharacteristicMap listener;
    public final MessageListener sink;

    public GattCharacteristicCallback3(GattCharacteristicMap listener, MessageListener sink) {
        this.listener = listener;
        this.sink = sink;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        sink.onBytes(characteristic.getValue());
    }

    @Override
    public void onStateChange(Descriptor3 gattOperation, int status) {
        // Every state change is wrapped as an exception, whatever its status value.
        sink.onResult(new ReasonException(gattOperation, status));
    }
}
