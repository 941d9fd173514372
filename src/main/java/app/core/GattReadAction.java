/*
 * Reads one characteristic once the GATT connection is ready and reports the result to a listener.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class GattReadAction implements GattListener {
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattListener callback;

    public GattReadAction(BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothGattListener bluetoothGattListener) {
        this.characteristic = bluetoothGattCharacteristic;
        this.callback = bluetoothGattListener;
    }

    @Override
    public void onGattReady(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.readCharacteristic(this.characteristic);
    }

    /**
     * Status 0 is GATT success and passes the characteristic on. Any other status goes to
     * onStateChange with the error from Descriptor3.getGettError together with the raw code.
     */
    public void onReadResult(BluetoothGattCharacteristic bluetoothGattCharacteristic, int n) {
        if (n == 0) {
            this.callback.onCharacteristicRead(bluetoothGattCharacteristic);
        } else {
            this.callback.onStateChange(Descriptor3.getGettError(n), n);
        }
    }
}
