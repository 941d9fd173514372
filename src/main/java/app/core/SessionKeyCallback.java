package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears how the write of the session key went: once written, the session reads the device's answer after a
 * short delay; a failed write ends the session with an error.
 */
public class SessionKeyCallback implements BluetoothGattListener {
    public final GattSession2 session;
    public final Completion callback;

    public SessionKeyCallback(GattSession2 session, Completion callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        GattSession2.accessWriteAfterDelay(session, characteristic);
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        callback.onFailure(new DownloadException(new ReasonException(descriptor, status).getMessage()));
    }
}
