/*
 * Relays BLE GATT events to a MessageListener: a changed characteristic's current value bytes go
 * to onBytes, and a state change is wrapped with its mode in a ReasonException handed to onResult
 * rather than thrown.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicForwarder implements BluetoothGattListener {

    public final BleGattTransport gattSource;
    public final MessageListener sink;

    public GattCharacteristicForwarder(BleGattTransport gattSource, MessageListener sink) {
        this.gattSource = gattSource;
        this.sink = sink;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        sink.onBytes(characteristic.getValue());
    }

    @Override
    public void onStateChange(Descriptor3 mode, int state) {
        sink.onResult(new ReasonException(mode, state));
    }
}
