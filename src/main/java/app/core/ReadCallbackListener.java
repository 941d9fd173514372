package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the end of a direct write of a setting's characteristic: completes the waiting request, or fails it
 * with the GATT error.
 */
public class ReadCallbackListener implements BluetoothGattListener {
    public final GattCharacteristicMap owner;
    public final Lifecycle2 callback;

    public ReadCallbackListener(GattCharacteristicMap owner, Lifecycle2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        callback.release();
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        callback.attach(new ReasonException(descriptor, status));
    }
}
