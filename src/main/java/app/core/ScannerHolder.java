package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the write of an authorization string ({@link CharacteristicOperator}); once written, reads the
 * characteristic back, whose first byte tells whether the beacon accepted it ({@link BleCharacteristicListener}).
 */
public class ScannerHolder implements BluetoothGattListener {
    public final CharacteristicOperator owner;
    public final ConnectionManager listener;

    public ScannerHolder(CharacteristicOperator owner, ConnectionManager listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        CharacteristicOperator.getGatt(owner).readCharacteristic(
                CharacteristicOperator.getCharacteristics(owner).getCharacteristic(ServiceUuids.uuid24),
                new BleCharacteristicListener(this));
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        listener.onStateChanged();
    }
}
