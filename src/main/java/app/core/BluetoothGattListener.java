package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public interface BluetoothGattListener {

    void onStateChange(Descriptor3 eventDescriptor, int status);

    void onCharacteristicChanged(BluetoothGattCharacteristic event);

}
