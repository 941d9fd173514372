/*
 * Listens to GATT events on behalf of a NotificationController: characteristic changes are
 * ignored, and a state change closes the owner with an error.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCallbackAdapter2 implements BluetoothGattListener {

    public final NotificationController owner;

    public GattCallbackAdapter2(NotificationController manager) {
        this.owner = manager;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Not implemented
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int newState) {
        // The descriptor and newState are not inspected, so any state change closes the owner; the
        // message comes from a decoding helper.
        NotificationController.closeWithError(owner, CipherReflectionUtil.decodeString(
                "", (short) (KeyProviderB.nextKey() ^ 55377), (short) (KeyProviderB.nextKey() ^ 52212)));

    }
}
