package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public interface BluetoothGattListener {

    void onStateChange(Descriptor3 eventDescriptor, int status);

    void onCharacteristicChanged(BluetoothGattCharacteristic event);

    /** The characteristic of a finished read: handled as a change of its value. */
    default void onCharacteristicRead(BluetoothGattCharacteristic event) {
        onCharacteristicChanged(event);
    }

}
