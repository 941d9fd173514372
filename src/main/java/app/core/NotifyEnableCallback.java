package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the end of the write that asks the device for a setting's value: the value itself comes back as a
 * notification, so only a failed write is passed to the waiting listener.
 */
public class NotifyEnableCallback implements BluetoothGattListener {
    public final BleGattTransport transport;
    public final MessageListener listener;
    public final Holder3<ConfigField> key;

    public NotifyEnableCallback(BleGattTransport transport, MessageListener listener, Holder3<ConfigField> key) {
        this.transport = transport;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        listener.onResult(new ReasonException(descriptor, status));
    }
}
