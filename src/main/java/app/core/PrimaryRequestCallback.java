package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/** The read of the beacon's firmware version: once it is read, {@link GattServiceHandler2} checks the version. */
public class PrimaryRequestCallback implements BluetoothGattListener {
    public final GattServiceHandler2 owner;

    public PrimaryRequestCallback(GattServiceHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        this.owner.manager.cookies.onCharacteristicChanged(characteristic);
        GattServiceHandler2.dispatchVerifyVersion(this.owner);
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        GattServiceHandler2.dispatchSend(this.owner, new ReasonException(descriptor, status).getMessage(), null);
    }
}
