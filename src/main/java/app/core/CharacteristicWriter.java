/*
 * Runnable that looks up a characteristic through the session's progress tracker, sets its value
 * to the single byte 1 and sends it as a write without response, passing itself to the completion
 * callback.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicWriter implements Runnable {
    public final GattConnection2 listener;
    public final GattSession manager;

    public CharacteristicWriter(GattSession manager, GattConnection2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        BluetoothGattCharacteristic characteristic = GattSession.getProgressTracker(this.manager).findCharacteristic(ServiceUuids.uuid27);
        characteristic.setValue(new byte[]{1});
        this.listener.writeCharacteristicNoResponse(characteristic, new TransferWriteCallback(this));
    }
}
