package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears how the write of {@link CharacteristicWriter} went: once written, the device leaves by itself and the
 * session goes on from the disconnect; a failed write ends the firmware check with the failure's reason.
 */
public class TransferWriteCallback implements BluetoothGattListener {
    public final CharacteristicWriter writer;

    public TransferWriteCallback(CharacteristicWriter writer) {
        this.writer = writer;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        GattSession.getCallback(writer.manager).onStart(new DownloadException(new ReasonException(descriptor, status)));
    }
}
