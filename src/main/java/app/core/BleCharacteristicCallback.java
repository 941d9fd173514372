/*
 * Bridges GATT listener events to a ResultCallback2: a characteristic change has its raw bytes
 * converted by the property's converter and delivered as a received value, while any state change,
 * whatever its status, is reported as a failure.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleCharacteristicCallback implements BluetoothGattListener {

    public final GattCharacteristicProperty converter;
    public final ResultCallback2 listener;

    public BleCharacteristicCallback(GattCharacteristicProperty gattCharacteristicProperty, ResultCallback2 bluetoothGattListener) {
        converter = gattCharacteristicProperty;
        listener = bluetoothGattListener;
    }


    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        listener.onValueReceived(converter.converter.convert(bluetoothGattCharacteristic.getValue()));
    }

    @Override
    public void onStateChange(Descriptor3 bluetoothGattDescriptorData, int status) {
        listener.onFailure();
    }
}
