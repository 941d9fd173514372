/*
 * Writes one byte array to a Bluetooth GATT characteristic once the GATT connection is ready, then
 * turns the write's status into a callback. With noResponse set, the write does not wait for the
 * remote device's acknowledgement. A successful write reports the characteristic as changed; any
 * other status is converted to an error and passed on together with the raw status code.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class WriteCharacteristicOperation implements GattListener {

    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattListener callback;
    public final byte[] value;
    public final boolean noResponse;

    public WriteCharacteristicOperation(BluetoothGattCharacteristic characteristic,
                                        BluetoothGattListener callback,
                                        boolean noResponse, byte[] value) {
        this.characteristic = characteristic;
        this.callback = callback;
        this.noResponse = noResponse;
        this.value = value;
    }

    @Override
    public void onGattReady(BluetoothGatt gatt) {
        // The value and write type are set on the characteristic just before the write, because
        // writeCharacteristic sends whatever the object holds at that moment.
        characteristic.setValue(value);
        characteristic.setWriteType(noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE :
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.writeCharacteristic(characteristic);
    }

    public void onWriteComplete(BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onCharacteristicChanged(characteristic);
        } else {
            callback.onStateChange(Descriptor3.getGettError(status), status);
        }
    }
}
