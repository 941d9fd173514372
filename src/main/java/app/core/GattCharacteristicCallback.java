/*
 * Bridges Bluetooth GATT events to a result callback. A characteristic change hands the callback
 * to the notifier of the sensor's no-cloud connection, and a state change reports failure.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicCallback implements BluetoothGattListener {
    public final ResultCallback2 callback;
    public final BluetoothFloatReader serviceWrapper;

    public GattCharacteristicCallback(BluetoothFloatReader serviceWrapper, ResultCallback2 callback) {
        this.serviceWrapper = serviceWrapper;
        this.callback = callback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic response) {
        BeaconManager.getNoCloudConnection(this.serviceWrapper.sensor).getNotifier().setCallback(this.callback);
    }

    @Override
    public void onStateChange(Descriptor3 bookmarkListener, int status) {
        this.callback.onFailure();
    }
}
