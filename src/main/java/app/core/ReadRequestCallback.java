package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the end of the write that asks the device for a register's value: the value itself comes back as
 * notifications, so only a failed write is passed to the waiting listener.
 */
public class ReadRequestCallback implements BluetoothGattListener {
    public final GattServiceHandler handler;
    public final MessageListener listener;

    public ReadRequestCallback(GattServiceHandler handler, MessageListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        listener.onResult(new ReasonException(descriptor, status));
    }
}
