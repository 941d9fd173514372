/*
 * Callback that receives the BluetoothGatt handle once it is ready.
 */
package app.core;

import android.bluetooth.BluetoothGatt;

public interface GattListener {
    void onGattReady(BluetoothGatt bluetoothGatt);
}
