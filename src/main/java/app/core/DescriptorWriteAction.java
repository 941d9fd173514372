package app.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Queued GATT operation that writes a value to a descriptor, such as the one that turns notifications of a
 * characteristic on or off.
 */
public class DescriptorWriteAction implements GattListener {
    public final BluetoothGattDescriptor descriptor;
    public final byte[] value;

    public DescriptorWriteAction(BluetoothGattDescriptor descriptor, byte[] value) {
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public void onGattReady(BluetoothGatt gatt) {
        descriptor.setValue(value);
        gatt.writeDescriptor(descriptor);
    }
}
