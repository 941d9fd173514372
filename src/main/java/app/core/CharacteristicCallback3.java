/*
 * Forwards each descriptor state change to the sink as a ReasonException carrying the descriptor
 * and the state, and ignores characteristic-change notifications.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicCallback3 implements BluetoothGattListener {

    public final BleGattTransport service;
    public final Lifecycle2 sink;

    public CharacteristicCallback3(BleGattTransport service, Lifecycle2 sink) {
        this.service = service;
        this.sink = sink;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int state) {
        // The exception is passed to attach as a value and is not thrown.
        sink.attach(new ReasonException(descriptor, state));
    }
}
